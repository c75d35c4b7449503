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

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.model.Facturas;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Keep an invoice / policy / warranty (concept, number, dates, photos) in the vault. */
@RunWith(RobolectricTestRunner.class)
public class ListPolizasGarantiasMantenimientosTest {

    @Test
    public void addedInvoiceIsStoredUnderItsNumber() throws Exception {
        VaultAccess.grant("hasPolicyAccess");
        ListPolizasGarantiasMantenimientos list = Robolectric.buildActivity(ListPolizasGarantiasMantenimientos.class,
                new Intent().putExtra("title", "Facturas")).setup().get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.addlist));
        Intent add = shadowOf(list).getNextStartedActivity();

        FacturasPolizasActivity form = Robolectric.buildActivity(FacturasPolizasActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.input_concepto)).setText("Garantía refrigerador");
        ((EditText) form.findViewById(R.id.input_numdocument)).setText("FAC-9090");
        ((EditText) form.findViewById(R.id.input_tel)).setText("5512345678");
        VaultForms.pickDate(form, R.id.txtFexpedicion, 2024, 4, 10);
        VaultForms.pickDate(form, R.id.txtFcaducidad, 2026, 4, 10);
        VaultForms.takePhoto(form, R.id.img_factura_front, 10);
        VaultForms.takePhoto(form, R.id.img_factura_rear, 10);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));

        assertTrue(form.isFinishing());
        Facturas stored = null;
        for (Facturas factura : DocumentsDatabaseHelper.Companion.getFacturasPolizasTable().getAll()) {
            if ("FAC-9090".equals(factura.getNumDocument())) stored = factura;
        }
        assertEquals("Garantía refrigerador", stored.getConcepto());
    }

    @Test
    public void deletingAnInvoiceThenTheOneBelowItRemovesBothFromTheList() throws Exception {
        // Two deletes in a row, the second row not rebound in between
        VaultAccess.grant("hasPolicyAccess");
        for (String number : new String[]{"FAC-DEL-1", "FAC-DEL-2"}) {
            Facturas document = new Facturas();
            document.setUuidFacturas("uuid-" + number);
            document.setNumDocument(number);
            DocumentsDatabaseHelper.Companion.getFacturasPolizasTable().insert(document);
        }
        ListPolizasGarantiasMantenimientos list = Robolectric.buildActivity(ListPolizasGarantiasMantenimientos.class, new Intent().putExtra("title", "Facturas")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_listpassport);
        for (String number : new String[]{"FAC-DEL-1", "FAC-DEL-2"}) {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                if (number.equals(((Facturas) row.getTag()).getNumDocument())) row.findViewById(R.id.img_remove).performClick();
            }
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<String> shown = new ArrayList<>();
        for (Facturas document : list.getAdapter().getListDocuments()) shown.add(document.getNumDocument());
        List<String> stored = new ArrayList<>();
        for (Facturas document : DocumentsDatabaseHelper.Companion.getFacturasPolizasTable().getAll()) stored.add(document.getNumDocument());
        assertEquals(stored, shown);
        assertFalse(stored.contains("FAC-DEL-2"));
    }
}
