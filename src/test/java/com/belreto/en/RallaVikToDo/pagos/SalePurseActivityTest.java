package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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

import com.newland.me.StandInTerminal;

import java.io.StringReader;
import java.util.Locale;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Pay with an NFC purse: PIN, then the bracelet held to the terminal is read and the purse service charges it. */
@RunWith(RobolectricTestRunner.class)
public class SalePurseActivityTest {

    private BackendStandIn backend;
    private StandInTerminal terminal;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        terminal = StandInTerminal.attach();
    }

    @After
    public void tearDown() {
        StandInTerminal.detach();
        backend.stop();
    }

    /** The purse sale the waiter's bill opens (TipPaymentDialogListener), its sale button and the PIN typed. */
    private SalePurseActivity payWithPin(String pin) throws Exception {
        LicensedState.apply();
        Intent intent = new Intent().putExtra("monto", "80.00").putExtra("isPropina", true).putExtra("placeId", "place-78");
        SalePurseActivity activity = Robolectric.buildActivity(SalePurseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.sale).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(com.belreto.bsdn900wallet.R.id.pin)).setText(pin);
        pinDialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void braceletIsChargedAndTheNewBalanceShown() throws Exception {
        backend.seed(new StringReader("{\"pagos/sale\": {\"balance\": {\"charge\": \"8000\", \"beforeBalance\": \"20000\", \"newBalance\": \"12000\"}}}"));
        terminal.present(new StandInTerminal.Card("04A1B2C3", "ANA LOPEZ"));
        SalePurseActivity activity = payWithPin("1234");
        for (int i = 0; i < 200 && !activity.isPay(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isPay());
        BackendStandIn.Request sale = backend.requests().stream().filter(r -> r.route.equals("pagos/sale")).findFirst().get();
        assertTrue(sale.body, sale.body.contains("04A1B2C3") && sale.body.contains("1234") && sale.body.contains("\"amount\":\"8000\""));
        TextView balance = ShadowDialog.getLatestDialog().findViewById(R.id.txtSaldo);
        assertTrue(balance.getText().toString(), balance.getText().toString().endsWith("120.00"));
        // The dialog's print button: the ticket shows the same amounts, with cents.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_print).performClick();
        for (int i = 0; i < 200 && !terminal.printedText().contains("Saldo actual"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String ticket = terminal.printedText();
        assertTrue(ticket, ticket.contains("Cantidad: 80.00") && ticket.contains("Saldo anterior: $ 200.00") && ticket.contains("Saldo actual: $ 120.00"));
    }

    @Test
    public void tenPercentTipIsChargedOnADeviceWithDecimalComma() throws Exception {
        // The tip the waiter picks is added to the charge, whatever the device's language.
        Locale before = Locale.getDefault();
        Locale.setDefault(new Locale("es", "ES"));
        try {
            backend.seed(new StringReader("{\"pagos/sale\": {\"balance\": {\"charge\": \"8800\", \"beforeBalance\": \"20000\", \"newBalance\": \"11200\"}}}"));
            terminal.present(new StandInTerminal.Card("04A1B2C3", "ANA LOPEZ"));
            LicensedState.apply();
            Intent intent = new Intent().putExtra("monto", "80.00").putExtra("isPropina", true).putExtra("placeId", "place-78");
            SalePurseActivity activity = Robolectric.buildActivity(SalePurseActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.rb_propina10).performClick();
            activity.findViewById(R.id.sale).performClick();
            Dialog pinDialog = ShadowDialog.getLatestDialog();
            ((EditText) pinDialog.findViewById(com.belreto.bsdn900wallet.R.id.pin)).setText("1234");
            pinDialog.findViewById(R.id.btn_yes).performClick();
            for (int i = 0; i < 200 && !activity.isPay(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertTrue(activity.isPay());
            BackendStandIn.Request sale = backend.requests().stream().filter(r -> r.route.equals("pagos/sale")).findFirst().get();
            assertTrue(sale.body, sale.body.contains("\"amount\":\"8800\""));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void withoutBraceletOnTheTerminalNothingIsCharged() throws Exception {
        // The purse is the bracelet held to the terminal; with none there the sale stops.
        SalePurseActivity activity = payWithPin("1234");

        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no card presented"));
        assertFalse(activity.isPay());
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.equals("pagos/sale")));
    }
}
