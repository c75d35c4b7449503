package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.model.Ine;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Job 88: keep an identity document (INE: data, issue/expiry dates, both photos) in the vault and see it listed. */
@RunWith(RobolectricTestRunner.class)
public class ListIneActivityTest {

    @Test
    public void addedIneIsStoredAndShownInTheList() throws Exception {
        // Job 88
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
}
