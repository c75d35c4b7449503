package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** A table-account action (change table) starts with the supervisor's PIN, checked by the backend. */
@RunWith(RobolectricTestRunner.class)
public class ActionsWaiterTest {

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
    public void changeTableAsksThePinOfThePlace() throws Exception {
        // The Intent PagoGrupalFragment builds for the account's options.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionsWaiter.class)
                .putExtra("placeId", "p-40").putExtra("groupId", "g-1").putExtra("amount", "250.00").putExtra("activityId", "a-1");
        ActionsWaiter activity = Robolectric.buildActivity(ActionsWaiter.class, intent).setup().get();
        activity.findViewById(R.id.layout_change_table).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.input_pin)).setText("9876");
        pin.findViewById(R.id.btn_yes).performClick();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST") && r.route.equals("v2/pos/p-40/user/login/pin/role") && r.body.contains("9876")));
    }
}
