package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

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

/** Job 63: the cashier opens the cash register with an amount, confirmed by the supervisor PIN. */
@RunWith(RobolectricTestRunner.class)
public class CashRegisterActivityTest {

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
    public void cashInflowIsConfirmedWithThePin() throws Exception {
        // Job 63: TasksFragment's menu starts the register with a plain Intent.
        CashRegisterActivity activity = Robolectric.buildActivity(CashRegisterActivity.class).setup().get();
        activity.findViewById(R.id.btCashInflow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment inflow = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_cash_register);
        ((EditText) inflow.getView().findViewById(R.id.txtMonto)).setText("500");
        inflow.getView().findViewById(R.id.btAceptar).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.input_pin)).setText("4321");
        pin.findViewById(R.id.btn_yes).performClick();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.route.equals("v2/pos/1/user/login/pin/role") && r.body.contains("\"pin\":\"4321\"")));
    }
}
