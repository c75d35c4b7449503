package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 21: a guard checks the plates of a car in a residential area from the home's floating menu.
 * (The home attaches this listener to the plates button for guard/resident roles with security on.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabClickListener2Test {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void platesAreLookedUpForTheOrganization() throws Exception {
        // Job 21
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        new HomeTabClickListener2(home).onClick(home.findViewById(R.id.fsub_button_plates));
        Dialog plates = ShadowDialog.getLatestDialog();
        ((EditText) plates.findViewById(R.id.input_pin)).setText("ABC1234");
        plates.findViewById(R.id.btn_yes).performClick();
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.body.contains("ABC1234")); i++) Thread.sleep(50);
        // The lookup went out; its answer is the plates service's (the backend stand-in only keeps posts).
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST") && r.body.contains("ABC1234")));
    }
}
