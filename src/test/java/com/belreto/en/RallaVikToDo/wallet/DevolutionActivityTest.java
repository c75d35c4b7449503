package com.belreto.en.RallaVikToDo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Looper;
import android.widget.Spinner;

import com.belreto.bsdn900wallet.util.Utils;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Cancel a card sale made on the terminal, from the terminal's wallet screen (Terminal on the home's N900 screen); the switch answers. */
@RunWith(RobolectricTestRunner.class)
public class DevolutionActivityTest {

    private BackendStandIn backend;
    private String model;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        TicketPrinter.printing = false;
    }

    @After
    public void tearDown() {
        TicketPrinter.printerReady = true;
        StandInTerminal.detach();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        backend.stop();
    }

    /** A card sale approved by the switch (SaleActivityTest.sell), then the wallet screen (SyncActivityTest.openWallet) and its cancel button. */
    private DevolutionActivity openDevolution(StandInTerminal terminal) throws Exception {
        backend.seed(new StringReader(SaleActivityTest.APPROVED));
        SaleActivityTest.sell(backend, terminal, "A750");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CardActivity card = SyncActivityTest.openWallet();
        card.findViewById(R.id.cancel).performClick();
        return Robolectric.buildActivity(DevolutionActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
    }

    @Test
    public void cancelOfAStoredSaleIsAnsweredByTheSwitch() throws Exception {
        StandInTerminal terminal = StandInTerminal.attach();
        backend.seed(new StringReader("{\"Processor-emv/audit/cancel\": {\"responseCode\": true, \"message\": \"Cancelacion aprobada\","
                + " \"prosaCode\": \"00\", \"messageObject\": {\"traceNumber\": \"T76\", \"authorizationCode\": \"A760\", \"amount\": \"25000\"}}}"));
        DevolutionActivity activity = openDevolution(terminal);
        Spinner sales = activity.findViewById(R.id.cmbTrans);
        assertEquals("Monto: 250.00 Fecha: " + Utils.getDateWithFormat("yyyyMMdd"), sales.getSelectedItem().toString());

        activity.findViewById(R.id.cancel).performClick();
        waitUntil(() -> !activity.progressDialog.isShowing());

        BackendStandIn.Request request = backend.requests().stream().filter(r -> r.route.equals("Processor-emv/audit/cancel")).findFirst().get();
        String sale = backend.requests().stream().filter(r -> r.route.equals("Processor-emv/transfer/sale")).findFirst().get().body;
        String saleId = new JSONObject(sale).getString("transactionIdentifier");
        assertTrue(request.body, request.body.contains(saleId) && request.body.contains(Utils.getDateWithFormat("yyyyMMdd")));
        String shown = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(shown, shown.startsWith("Cancelacion aprobada (00)"));
        String voucher = terminal.texts.get(terminal.texts.size() - 1);
        assertTrue(voucher, voucher.startsWith("CANCELACION\nAUT: A760\nOPER: T76\nIMPORTE: $ 250.00\nMOTIVO: Cancelacion aprobada"));
    }

    @Test
    public void approvedCancelWithoutProsaCodePrintsTheCancelVoucher() throws Exception {
        // An approval from the switch that carries no prosaCode is still an approved cancel.
        StandInTerminal terminal = StandInTerminal.attach();
        backend.seed(new StringReader("{\"Processor-emv/audit/cancel\": {\"responseCode\": true, \"message\": \"Cancelacion aprobada\","
                + " \"messageObject\": {\"traceNumber\": \"T76\", \"authorizationCode\": \"A760\", \"amount\": \"25000\"}}}"));
        DevolutionActivity activity = openDevolution(terminal);

        activity.findViewById(R.id.cancel).performClick();
        waitUntil(() -> !activity.progressDialog.isShowing());

        String shown = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(shown, shown.startsWith("Cancelacion aprobada ()"));
        String voucher = terminal.texts.get(terminal.texts.size() - 1);
        assertTrue(voucher, voucher.startsWith("CANCELACION\nAUT: A760\nOPER: T76"));
    }

    @Test
    public void withoutTerminalTheCancelIsRefused() throws Exception {
        // The cancel runs on the terminal; one that does not answer is reported and nothing is sent.
        DevolutionActivity activity = openDevolution(StandInTerminal.attach());
        StandInTerminal.detach();

        activity.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.progressDialog.isShowing());
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("no N900 terminal attached"));
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.startsWith("Processor-emv/audit")));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
