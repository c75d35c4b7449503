package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * A guard checks the plates of a car in a residential area from the home's floating menu
 * (the home attaches the plates button for guard/resident roles with security on).
 */
@RunWith(RobolectricTestRunner.class)
public class PlatesButtonClickListenerTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply("isSecurityEnabled", "isGuard");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private HomeTabActivity askPlates(String plates) throws Exception {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.fsub_button_plates).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_pin)).setText(plates);
        dialog.findViewById(R.id.btn_yes).performClick();
        for (int i = 0; i < 200 && backend.requests().stream().noneMatch(r -> r.route.equals("Service/GetVehicle")); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void platesShowTheHousingTheCarBelongsTo() throws Exception {
        backend.seed(new StringReader("{\"Service/GetVehicle\": {\"OperationSuccesful\": true, \"Message\": \"\", \"Detail\": {\"Value\": \"Casa 12, Privada Los Pinos\"}}}"));
        askPlates("ABC1234");
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("Service/GetVehicle") && r.body.contains("\"Placas\":\"ABC1234\"")));
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());
        assertEquals("Casa 12, Privada Los Pinos", ((TextView) details.findViewById(R.id.txt_housing)).getText().toString());
        details.findViewById(R.id.btn_yes).performClick();
        assertTrue(!details.isShowing());
    }

    @Test
    public void unknownPlatesShowTheServiceMessage() throws Exception {
        backend.seed(new StringReader("{\"Service/GetVehicle\": {\"OperationSuccesful\": false, \"Message\": \"Placas no registradas\"}}"));
        askPlates("ZZZ0000");
        assertEquals("Placas no registradas", ShadowToast.getTextOfLatestToast());
    }
}
