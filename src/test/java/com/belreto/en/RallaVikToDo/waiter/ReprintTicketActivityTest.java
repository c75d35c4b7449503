package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.WalletResponseListener;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;

import standin.backend.BackendStandIn;

import testsupport.LicensedState;

/**
 * The last card payment's ticket is reprinted (the shop's copy, then, once cut, the customer's copy); a searched receipt is reprinted as a copy, then, once cut, as the original.
 */
@RunWith(RobolectricTestRunner.class)
public class ReprintTicketActivityTest {

    private StandInTerminal terminal;

    @Before
    public void setUp() throws Exception {
        LicensedState.apply();
        terminal = StandInTerminal.attach();
    }

    @After
    public void tearDown() {
        StandInTerminal.detach();
    }

    @Test
    public void lastTicketIsReprintedAndTheCutIsAsked() throws Exception {
        // The sale response stored the ticket (SaleVoucherResponseHandler); TasksFragment opens the screen.
        AppPreferences.setTicketPayPropina("");
        AppPreferences.setTicketPay("{\"messageObject\": {\"amount\": \"15000\", \"traceNumber\": \"000123\", \"authorizationCode\": \"AB12CD\","
                + " \"pin\": true, \"cardDigits\": \"4242\"}, \"cardBank\": \"BANCO\", \"cardType\": \"DEBITO\", \"arqc\": \"\", \"aid\": \"\","
                + " \"cardHolderName\": \"ANA\", \"transactionDate\": \"18122026\", \"transactionTime\": \"174500\"}");
        ReprintTicketActivity activity = Robolectric.buildActivity(ReprintTicketActivity.class).setup().get();
        new BSDn900Wallet(activity, (WalletResponseListener) null); // on the terminal the home has started the wallet (HomeTabActivity.initN900)
        activity.findViewById(R.id.layout_print_ticket).performClick();
        waitFor("COMERCIO");
        String shop = terminal.printedText();
        assertTrue(shop, shop.contains("REIMPRESION") && shop.contains("150.00") && shop.contains("**** **** **** 4242") && shop.contains("000123"));

        // "Cut the ticket and press Accept": the customer's copy waits for this dialog (DeferredQueuedVoucherPrintTask).
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("CLIENTE");
        assertTrue(terminal.printedText().contains("CLIENTE"));
    }

    @Test
    public void searchedReceiptIsReprintedCopyThenOriginal() throws Exception {
        // The cash register's printer item opens the receipts screen, whose list button opens the day's receipts.
        BackendStandIn backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        try {
            backend.seed(new StringReader("{\"v2/pos/1/fiscales\": {\"empresa\": \"Cafe Azul\", \"rfc\": \"CAZ010101AAA\", \"ticket\": {\"logo\": \"\", \"header\": \"Bienvenidos\", \"footer\": \"Gracias\"}},"
                    + " \"v2/audit/cfdi/1/receipt/search\": [{\"name\": \"F-65\", \"date\": \"2026-12-18\", \"operatorName\": \"Ana\", \"subtotal\": 86.21,"
                    + " \"taxes\": 13.79, \"total\": 100.0, \"totalPaid\": 100.0, \"paid\": true, \"paymentForms\": [{\"paymentForm\": \"EFECTIVO\", \"total\": 100.0}],"
                    + " \"lines\": [{\"quantity\": 1, \"description\": \"Hamburguesa\", \"priceUnit\": 100.0, \"total\": 100.0}]}]}"));
            CashRegisterActivity register = Robolectric.buildActivity(CashRegisterActivity.class).setup().get();
            shadowOf(register).clickMenuItem(R.id.menu_printer);
            PrintTickets receipts = Robolectric.buildActivity(PrintTickets.class, shadowOf(register).getNextStartedActivity()).setup().get();
            receipts.findViewById(R.id.btnList).performClick();
            ListPrintTickets list = Robolectric.buildActivity(ListPrintTickets.class, shadowOf(receipts).getNextStartedActivity()).setup().get();
            RecyclerView rows = list.findViewById(R.id.recycleTickets);
            for (int i = 0; i < 400 && (rows.getAdapter() == null || list.getPlaceData() == null); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.GONE, list.findViewById(R.id.txtEmpty).getVisibility());
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgPrint).performClick();
            waitFor("Copia");
            assertTrue(terminal.printedText(), terminal.printedText().contains("Folio: F-65") && terminal.printedText().contains("Cafe Azul"));

            // "Cut the ticket and press Accept": then the original follows the copy.
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int i = 0; i < 400 && terminal.printedText().split("Folio: F-65", -1).length < 3; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(3, terminal.printedText().split("Folio: F-65", -1).length);
        } finally {
            backend.stop();
        }
    }

    private void waitFor(String text) throws InterruptedException {
        for (int i = 0; i < 400 && !terminal.printedText().contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
