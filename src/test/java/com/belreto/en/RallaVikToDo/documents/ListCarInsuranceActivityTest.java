package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.model.CarInsurance;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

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
}
