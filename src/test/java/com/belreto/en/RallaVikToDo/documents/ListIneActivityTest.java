package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.documents.adapters.AdapterListIne;
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.model.Ine;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Keep an identity document (INE: data, issue/expiry dates, both photos) in the vault and see it listed. */
@RunWith(RobolectricTestRunner.class)
public class ListIneActivityTest {

    @Test
    public void addedIneIsStoredAndShownInTheList() throws Exception {
        VaultAccess.grant("hasIneAccess");
        ListIneActivity list = Robolectric.buildActivity(ListIneActivity.class, new Intent().putExtra("title", "INE")).setup().get();
        int before = ((RecyclerView) list.findViewById(R.id.recycle_listine)).getAdapter().getItemCount();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.addlist));
        Intent add = shadowOf(list).getNextStartedActivity();

        IneActivity form = Robolectric.buildActivity(IneActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.input_fullname)).setText("Ana López");
        ((EditText) form.findViewById(R.id.input_claveelector)).setText("LPZANA88010109M100");
        ((EditText) form.findViewById(R.id.input_folio)).setText("0088");
        VaultForms.pickDate(form, R.id.txtFexpedicion, 2020, 0, 15);
        VaultForms.pickDate(form, R.id.txtFvigencia, 2030, 0, 15);
        VaultForms.takePhoto(form, R.id.img_ine_front, 10);
        VaultForms.takePhoto(form, R.id.img_ine_rear, 10);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));

        assertTrue(form.isFinishing());
        boolean stored = false;
        for (Ine ine : DocumentsDatabaseHelper.Companion.getIneTable().getAll()) {
            stored |= "LPZANA88010109M100".equals(ine.getClaveElector()) && "0088".equals(ine.getFolio());
        }
        assertTrue(stored);
        ListIneActivity again = Robolectric.buildActivity(ListIneActivity.class, new Intent().putExtra("title", "INE")).setup().get();
        assertEquals(before + 1, ((RecyclerView) again.findViewById(R.id.recycle_listine)).getAdapter().getItemCount());
    }

    @Test
    public void deletingAnIneThenTheOneBelowItRemovesBothFromTheList() throws Exception {
        // Two deletes in a row, the second row not rebound in between
        VaultAccess.grant("hasIneAccess");
        for (String number : new String[]{"INE-DEL-1", "INE-DEL-2"}) {
            Ine document = new Ine();
            document.setUuidIne("uuid-" + number);
            document.setClaveElector(number);
            DocumentsDatabaseHelper.Companion.getIneTable().insert(document);
        }
        ListIneActivity list = Robolectric.buildActivity(ListIneActivity.class, new Intent().putExtra("title", "INE")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_listine);
        for (String number : new String[]{"INE-DEL-1", "INE-DEL-2"}) {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (number.equals(((Ine) row.getTag()).getClaveElector())) row.findViewById(R.id.img_remove).performClick();
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> shown = new ArrayList<>();
        for (Ine document : list.getAdapter().getListDocuments()) shown.add(document.getClaveElector());
        List<String> stored = new ArrayList<>();
        for (Ine document : DocumentsDatabaseHelper.Companion.getIneTable().getAll()) stored.add(document.getClaveElector());
        assertEquals(stored, shown);
        assertFalse(stored.contains("INE-DEL-2"));
    }

    @Test
    public void rowScrolledBackIntoViewEditsItsOwnIne() throws Exception {
        // A long list scrolled down and back up; each row's edit opens its own INE.
        VaultAccess.grant("hasIneAccess");
        for (int i = 0; i < 12; i++) {
            DocumentsDatabaseHelper.Companion.getIneTable().insert(new Ine("", "CLAVE88" + i, "Ana " + i, null, null, null,
                    "Lun, Ene 15, 2020", "Mar, Ene 15, 2030", null, null, null, null, null, "F" + i, new byte[1], new byte[1], 0L, 0L));
        }
        ListIneActivity list = Robolectric.buildActivity(ListIneActivity.class, new Intent().putExtra("title", "INE")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_listine);
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        for (int position : new int[] {0, 3, 6, 9, rows.getAdapter().getItemCount() - 1, 0}) {
            rows.scrollToPosition(position);
            rows.measure(width, height);
            rows.layout(0, 0, 1080, 400);
        }
        for (int i = 0; rows.findViewHolderForAdapterPosition(i) != null; i++) {
            rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_edit).performClick();
            Ine shown = ((AdapterListIne) rows.getAdapter()).getListDocuments().get(i);
            assertEquals(shown.getUuidIne(), shadowOf(list).getNextStartedActivity().getStringExtra("ineId"));
        }
    }
}
