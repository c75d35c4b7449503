package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import testsupport.LicensedState;

/** Register a vehicle (brand, model, colour, plates, year) from the vehicle form. */
@RunWith(RobolectricTestRunner.class)
public class VehiculosActivityTest {

    @Test
    public void acceptSavesTheVehicleUnderUpperCasePlatesAndClosesTheForm() throws Exception {
        LicensedState.apply();
        VehiculosActivity activity = Robolectric.buildActivity(VehiculosActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.v_marca)).setText("Nissan");
        ((EditText) activity.findViewById(R.id.v_modelo)).setText("Versa");
        ((EditText) activity.findViewById(R.id.v_color)).setText("Rojo");
        ((EditText) activity.findViewById(R.id.v_placas)).setText(" abc74x ");
        ((EditText) activity.findViewById(R.id.v_anio)).setText("2019");

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));

        Vehicle saved = DatabaseHelper.getEquipoVehiculoTable().getlicensePlate("ABC74X");
        assertNotNull(saved);
        assertEquals("Versa", saved.getModel());
        assertTrue(activity.isFinishing());
    }
}
