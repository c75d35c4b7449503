package com.belreto.en.RallaVikToDo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.pagos.PagoReaderActivity;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;
import com.obnetix.pinboard.N900KeyBoardNumberActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Card sale on the N900: the terminal screen of the home (PagoReaderActivity) loads the place's affiliation,
 * its sale button opens the sale, the card held to the terminal asks its PIN on the PIN pad, the switch approves
 * and the ticket is printed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SaleActivityTest {

    /** The switch's answer to an approved sale of 250.00. */
    static final String APPROVED = "{\"Processor-emv/transfer/sale\": {\"responseCode\": true, \"message\": \"Aprobada\","
            + " \"prosaCode\": \"00\", \"cardBank\": \"BANCO NORTE\", \"cardNature\": \"D\", \"cardHolderName\": \"ANA LOPEZ\","
            + " \"cardType\": \"VISA\", \"arqc\": \"\", \"aid\": \"\", \"transactionDate\": \"18122026\", \"transactionTime\": \"103000\","
            + " \"messageObject\": {\"amount\": \"25000\", \"traceNumber\": \"T75\", \"authorizationCode\": \"A750\","
            + " \"cardDigits\": \"1111\", \"pin\": true}}}";

    private BackendStandIn backend;
    private StandInTerminal terminal;
    private String model;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        terminal = StandInTerminal.attach();
        // A new app process: no ticket is being printed (an earlier test of this JVM may have left one waiting).
        TicketPrinter.printing = false;
    }

    @After
    public void tearDown() {
        // Lets a customer copy still waiting for the merchant's confirmation end its thread.
        TicketPrinter.printerReady = true;
        StandInTerminal.detach();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        backend.stop();
    }

    /** The home's N900 screen, once it has the place's fiscal data and affiliations; its sale button opens the sale. */
    static SaleActivity openSale(BackendStandIn backend, String affiliationType) throws Exception {
        backend.seed(new StringReader("{\"v2/pos/1/datos/fiscales\": {\"headerLine\": \"Cafe Norte\", \"footerLine\": \"Gracias\"},"
                + " \"v2/pos/1/affiliations/types\": [{\"affiliationType\": \"" + affiliationType + "\", \"affiliationNumber\": \"7985832\","
                + " \"currencyCode\": \"484\", \"fiid\": \"B062\", \"logicalNetwork\": \"AFRM\", \"businessName\": \"Cafe Norte\","
                + " \"businessCity\": \"Monterrey\", \"businessStateCode\": \"019\", \"businessCountryCode\": \"MX\","
                + " \"businessTypeCode\": \"5812\", \"placeId\": \"1\"}]}"));
        ActivityController<PagoReaderActivity> reader = SyncActivityTest.openTerminalScreen();
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.endsWith("affiliations/types")));
        reader.get().findViewById(R.id.btnVenta).performClick();
        reader.pause().stop();
        SaleActivity sale = Robolectric.buildActivity(SaleActivity.class, shadowOf(reader.get()).getNextStartedActivity()).setup().get();
        ((EditText) sale.findViewById(R.id.txtMonto)).setText("250.00");
        return sale;
    }

    /** A sale of 250.00 paid with the card held to the terminal, its PIN typed on the PIN pad; ends once printed. */
    static SaleActivity sell(BackendStandIn backend, StandInTerminal terminal, String printed) throws Exception {
        terminal.present(new StandInTerminal.Card("4111111111111111", "ANA LOPEZ").pin("1234"));
        SaleActivity sale = openSale(backend, "PTP");
        sale.findViewById(R.id.sale).performClick();
        Intent[] pad = new Intent[1];
        waitUntil(() -> (pad[0] = shadowOf(sale).getNextStartedActivity()) != null);
        assertEquals(N900KeyBoardNumberActivity.class.getName(), pad[0].getComponent().getClassName());
        Robolectric.buildActivity(N900KeyBoardNumberActivity.class, pad[0]).setup();
        waitUntil(() -> terminal.printedText().contains(printed));
        return sale;
    }

    @Test
    public void cardSaleWithPinIsApprovedAndItsTicketPrinted() throws Exception {
        backend.seed(new StringReader(APPROVED));
        SaleActivity sale = sell(backend, terminal, "A750");

        BackendStandIn.Request request = backend.requests().stream().filter(r -> r.route.equals("Processor-emv/transfer/sale")).findFirst().get();
        assertTrue(request.body, request.body.contains("\"total\":\"25000\"") && request.body.contains("1111") && request.body.contains("7985832"));
        String ticket = terminal.printedText();
        assertTrue(ticket, ticket.contains("250.00") && ticket.contains("ANA LOPEZ"));
        AlertDialog approved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(approved).getMessage().toString().startsWith("Aprobada (00)"));
        // Once the merchant's ticket is cut, the customer's copy prints.
        approved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> terminal.printedText().contains("COPIA"));
        assertTrue(terminal.printedText(), terminal.printedText().contains("COPIA"));
        // The sale is recorded under the place of the terminal screen.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.endsWith("pagos/pinpad")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.endsWith("v2/pos/1/pagos/pinpad")));

        // Buscar asks the switch for this sale, which is shown and printed again.
        int printed = terminal.texts.size();
        shadowOf(sale).clickMenuItem(R.id.menu_search);
        waitUntil(() -> ShadowDialog.getLatestDialog() != approved && terminal.texts.size() > printed);
        String saleId = new JSONObject(request.body).getString("transactionIdentifier");
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("Processor-emv/transfer/status") && r.body.contains(saleId)));
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Aprobada (00)"));
        String reprint = String.join("\n", terminal.texts.subList(printed, terminal.texts.size()));
        assertTrue(reprint, reprint.contains("A750") && reprint.contains("ANA LOPEZ"));
    }

    @Test
    public void saleUnderOneUnitHasItsTicketPrinted() throws Exception {
        // A sale of 0.50, approved by the switch.
        backend.seed(new StringReader(APPROVED.replace("\"25000\"", "\"50\"")));
        terminal.present(new StandInTerminal.Card("4111111111111111", "ANA LOPEZ").pin("1234"));
        SaleActivity sale = openSale(backend, "PTP");
        ((EditText) sale.findViewById(R.id.txtMonto)).setText("0.50");
        sale.findViewById(R.id.sale).performClick();
        Intent[] pad = new Intent[1];
        waitUntil(() -> (pad[0] = shadowOf(sale).getNextStartedActivity()) != null);
        Robolectric.buildActivity(N900KeyBoardNumberActivity.class, pad[0]).setup();
        waitUntil(() -> terminal.printedText().contains("A750"));
        assertTrue(terminal.printedText(), terminal.printedText().contains("$ 0.50"));
    }

    @Test
    public void searchForASaleTheSwitchDoesNotKnowShowsItsRefusal() throws Exception {
        // Buscar before any sale asks the switch for the screen's own id, which it refuses.
        SaleActivity sale = openSale(backend, "PTP");

        Dialog shown = ShadowDialog.getLatestDialog();
        shadowOf(sale).clickMenuItem(R.id.menu_search);
        waitUntil(() -> ShadowDialog.getLatestDialog() != shown);

        String status = backend.requests().stream().filter(r -> r.route.equals("Processor-emv/transfer/status")).findFirst().get().body;
        String refusal = "{\"message\":\"transactionIdentifier unknown: " + new JSONObject(status).getString("transactionIdentifier") + "\"}";
        assertEquals(refusal, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        assertTrue(terminal.printedText(), terminal.texts.isEmpty());
    }

    @Test
    public void refusedCardSaleIsShownAndItsTicketPrinted() throws Exception {
        // The switch refuses the sale.
        backend.seed(new StringReader("{\"Processor-emv/transfer/sale\": {\"responseCode\": false, \"message\": \"Fondos insuficientes\","
                + " \"prosaCode\": \"51\", \"messageObject\": {\"amount\": \"25000\"}}}"));
        sell(backend, terminal, "OPERACION NO EXITOSA");

        // The switch reports the refused sale when asked for its status; its ticket is printed.
        String ticket = terminal.printedText().replaceAll(" *\n *", "\n");
        assertTrue(ticket, ticket.contains("VENTA\n") && ticket.contains("OPERACION NO EXITOSA\n\nFondos insuficientes"));
        assertEquals("Fondos insuficientes (51)", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void placeWithoutTerminalAffiliationCannotSell() throws Exception {
        // The sale needs the place's terminal (PTP) affiliation, saved when the terminal screen opens.
        SaleActivity sale = openSale(backend, "PTE");

        sale.findViewById(R.id.sale).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("Intente saliendo y volviendo a entrar a la calculadora", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.startsWith("Processor-emv")));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
