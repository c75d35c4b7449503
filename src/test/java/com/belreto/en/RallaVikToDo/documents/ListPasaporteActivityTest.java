package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** Passport: a saved passport reopens for editing with each field where it was typed. */
@RunWith(RobolectricTestRunner.class)
public class ListPasaporteActivityTest {

    @Test
    public void savedPassportReopensWithNumberNameAndNationalityInPlace() throws Exception {
        VaultAccess.grant("hasPassportAccess");
        ListPasaporteActivity list = Robolectric.buildActivity(ListPasaporteActivity.class, new Intent().putExtra("title", "Pasaporte")).setup().get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.addlist));
        PasaporteActivity form = Robolectric.buildActivity(PasaporteActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.input_fullname)).setText("Ana López");
        ((EditText) form.findViewById(R.id.input_numpassport)).setText("G88PAS01");
        ((EditText) form.findViewById(R.id.input_nationalidad)).setText("Mexicana");
        VaultForms.pickDate(form, R.id.txtFnacimiento, 1988, 0, 1);
        VaultForms.pickDate(form, R.id.txtFexpedicion, 2022, 5, 1);
        VaultForms.pickDate(form, R.id.txtFcaducidad, 2028, 5, 1);
        VaultForms.takePhoto(form, R.id.img_pasaporte_front, 10);
        VaultForms.takePhoto(form, R.id.img_pasaporte_rear, 10);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));

        ListPasaporteActivity again = Robolectric.buildActivity(ListPasaporteActivity.class, new Intent().putExtra("title", "Pasaporte")).setup().get();
        RecyclerView rows = again.findViewById(R.id.recycle_listpassport);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.img_edit).performClick();
        PasaporteActivity edit = Robolectric.buildActivity(PasaporteActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();

        assertEquals("G88PAS01", ((EditText) edit.findViewById(R.id.input_numpassport)).getText().toString());
        assertEquals("Ana López", ((EditText) edit.findViewById(R.id.input_fullname)).getText().toString());
        assertEquals("Mexicana", ((EditText) edit.findViewById(R.id.input_nationalidad)).getText().toString());
    }
}
