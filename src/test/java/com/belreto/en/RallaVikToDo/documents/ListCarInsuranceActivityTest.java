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
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.model.CarInsurance;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** Keep an insurance policy (car insurance: insurer, policy, insured, car, dates, photos) in the vault. */
@RunWith(RobolectricTestRunner.class)
public class ListCarInsuranceActivityTest {

    @Test
    public void addedCarInsuranceIsStoredWithItsDates() throws Exception {
        VaultAccess.grant("hasCarInsuranceAccess");
        ListCarInsuranceActivity list = Robolectric.buildActivity(ListCarInsuranceActivity.class, new Intent().putExtra("title", "Seguro")).setup().get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.addlist));
        Intent add = shadowOf(list).getNextStartedActivity();

        SegAutoActivity form = Robolectric.buildActivity(SegAutoActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.input_insurancecompany)).setText("Seguros Norte");
        ((EditText) form.findViewById(R.id.input_numpoliza)).setText("POL8901");
        ((EditText) form.findViewById(R.id.input_nameinsure)).setText("Ana López");
        ((EditText) form.findViewById(R.id.input_carmodel)).setText("Versa");
        ((EditText) form.findViewById(R.id.input_caryear)).setText("2019");
        VaultForms.pickDate(form, R.id.txtFexpedicion, 2024, 2, 1);
        VaultForms.pickDate(form, R.id.txtFcaducidad, 2025, 2, 1);
        VaultForms.takePhoto(form, R.id.img_pasaporte_front, 10);
        VaultForms.takePhoto(form, R.id.img_pasaporte_rear, 10);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));

        assertTrue(form.isFinishing());
        CarInsurance stored = null;
        for (CarInsurance insurance : DocumentsDatabaseHelper.Companion.getCarInsuranceTable().getAll()) {
            if ("POL8901".equals(insurance.getNumPoliza())) stored = insurance;
        }
        assertEquals("Seguros Norte", stored.getInsuranceCompany());
        assertTrue(stored.getExpeditionDate(), stored.getExpeditionDate().contains("2024"));
        assertTrue(stored.getExpirationDate(), stored.getExpirationDate().contains("2025"));
    }

    @Test
    public void carInsuranceWithoutExpiryDateIsNotSaved() throws Exception {
        // The expiry date is left unpicked; the policy is not stored with a blank expiry.
        VaultAccess.grant("hasCarInsuranceAccess");
        ListCarInsuranceActivity list = Robolectric.buildActivity(ListCarInsuranceActivity.class, new Intent().putExtra("title", "Seguro")).setup().get();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.addlist));
        SegAutoActivity form = Robolectric.buildActivity(SegAutoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.input_insurancecompany)).setText("Seguros Sur");
        ((EditText) form.findViewById(R.id.input_numpoliza)).setText("POL8902");
        ((EditText) form.findViewById(R.id.input_nameinsure)).setText("Luis Gil");
        ((EditText) form.findViewById(R.id.input_carmodel)).setText("Aveo");
        ((EditText) form.findViewById(R.id.input_caryear)).setText("2018");
        VaultForms.pickDate(form, R.id.txtFexpedicion, 2024, 2, 1);
        VaultForms.takePhoto(form, R.id.img_pasaporte_front, 10);
        VaultForms.takePhoto(form, R.id.img_pasaporte_rear, 10);
        form.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));

        assertFalse(form.isFinishing());
        for (CarInsurance insurance : DocumentsDatabaseHelper.Companion.getCarInsuranceTable().getAll()) {
            assertFalse("POL8902".equals(insurance.getNumPoliza()));
        }
    }

    @Test
    public void policyMovedUpByADeleteShowsItsOwnDetails() throws Exception {
        // The policy below a deleted one moves into its row and shows its own number there
        VaultAccess.grant("hasCarInsuranceAccess");
        for (String number : new String[]{"POL-DEL-1", "POL-DEL-2"}) {
            CarInsurance policy = new CarInsurance();
            policy.setUuidCarInsrance("uuid-" + number);
            policy.setNumPoliza(number);
            DocumentsDatabaseHelper.Companion.getCarInsuranceTable().insert(policy);
        }
        ListCarInsuranceActivity list = Robolectric.buildActivity(ListCarInsuranceActivity.class, new Intent().putExtra("title", "Seguro")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_listcarinsurance);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        int deleted = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("POL-DEL-1".equals(((CarInsurance) row.getTag()).getNumPoliza())) {
                deleted = rows.getChildAdapterPosition(row);
                row.findViewById(R.id.img_remove).performClick();
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);

        CarInsurance moved = list.getAdapter().getListDocuments().get(deleted);
        TableLayout table = rows.findViewHolderForAdapterPosition(deleted).itemView.findViewById(R.id.table_document);
        StringBuilder shown = new StringBuilder();
        for (int r = 0; r < table.getChildCount(); r++) {
            TableRow line = (TableRow) table.getChildAt(r);
            for (int c = 0; c < line.getChildCount(); c++) shown.append(((TextView) line.getChildAt(c)).getText());
        }
        assertTrue(shown.toString(), shown.toString().contains(moved.getNumPoliza()));
    }
}
