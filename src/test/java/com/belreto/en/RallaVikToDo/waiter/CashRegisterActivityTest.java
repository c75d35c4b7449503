package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.fragment.CashInflowFragment;
import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The cashier opens the cash register with an amount and takes cash out, each confirmed by the supervisor PIN. */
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
        // TasksFragment's menu starts the register with a plain Intent.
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

    @Test
    public void emptyInflowAmountIsAskedFor() throws Exception {
        // An inflow without an amount asks for it and opens no PIN dialog.
        CashRegisterActivity activity = Robolectric.buildActivity(CashRegisterActivity.class).setup().get();
        activity.findViewById(R.id.btCashInflow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment inflow = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_cash_register);
        EditText amount = inflow.getView().findViewById(R.id.txtMonto);
        amount.setText("");
        Dialog before = ShadowDialog.getLatestDialog();
        inflow.getView().findViewById(R.id.btAceptar).performClick();
        assertEquals("campo requerido", String.valueOf(amount.getError()));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sessionReplyAfterLeavingShowsTheInflowOnReturn() throws Exception {
        // The cashier leaves the register before the session reply comes (the stand-in answers nothing while the
        // test holds it); back on it, the inflow is shown.
        ActivityController<CashRegisterActivity> register;
        synchronized (backend) {
            register = Robolectric.buildActivity(CashRegisterActivity.class).setup();
            register.pause().stop();
        }
        FragmentManager fragments = register.get().getSupportFragmentManager();
        waitUntil(() -> fragments.findFragmentById(R.id.fragment_cash_register) != null);
        register.start().resume();
        assertTrue(fragments.findFragmentById(R.id.fragment_cash_register) instanceof CashInflowFragment);
    }

    @Test
    public void cashOutflowIsConfirmedWithThePinAndPrinted() throws Exception {
        // The operator's open session on this terminal, the place's staff, no movements yet.
        StandInTerminal terminal = StandInTerminal.attach();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0063"); // the terminal's id
        try {
            backend.seed(new StringReader("{\"v2/audit/cashRegister/audit/session/7/" + LicensedState.JID + "/" + AppUtils.getSerialNumber() + "\":"
                    + " {\"session\": {\"uuid\": \"s-63\", \"fechaContable\": \"2026-12-18\", \"user\": {\"name\": \"Ana\", \"jid\": \"" + LicensedState.JID + "\"}}, \"total\": 500.0},"
                    + " \"v2/places/place/1/users\": [{\"name\": \"Luis\", \"jid\": \"luis@chat.example\"}],"
                    + " \"v2/audit/cashRegister/audit/movements/1/" + LicensedState.JID + "/" + AppUtils.getSerialNumber() + "\": []}"));
            CashRegisterActivity activity = Robolectric.buildActivity(CashRegisterActivity.class).setup().get();
            waitUntil(() -> CashRegisterActivity.Companion.getCurrentRegister() != null);
            activity.findViewById(R.id.btCahsOut).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment outflow = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_cash_register);
            waitUntil(() -> ((Spinner) outflow.getView().findViewById(R.id.spinner_user)).getCount() == 1);
            ((EditText) outflow.getView().findViewById(R.id.txtMonto)).setText("15000"); // typed as cents: $150.00
            outflow.getView().findViewById(R.id.btAceptar).performClick();
            Dialog pin = ShadowDialog.getLatestDialog();
            ((EditText) pin.findViewById(R.id.input_pin)).setText("4321");
            pin.findViewById(R.id.btn_yes).performClick();
            waitUntil(() -> terminal.printedText().contains("Importe"));
            assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST")
                    && r.route.equals("v2/pos/1/user/login/pin/role") && r.body.contains("\"pin\":\"4321\"")));
            assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST") && r.route.equals("v2/audit/cashRegister/audit/movement")
                    && r.body.contains("WithdrawalMoney") && r.body.contains("150.0") && r.body.contains("s-63")));
            String ticket = terminal.printedText();
            assertTrue(ticket, ticket.contains("Luis") && ticket.contains("Retiro de efectivo") && ticket.contains("150.00"));
        } finally {
            CashRegisterActivity.Companion.setCurrentRegister(null);
            StandInTerminal.detach();
        }
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
