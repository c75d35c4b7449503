package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.WalletResponseListener;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testsupport.LicensedState;

/** Job 65: the last card payment's ticket is reprinted: the shop's copy, then the dialog that asks to cut it before the customer's copy. */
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
        TicketPrinter.printerReady = true; // ends the customer copy's wait, which spins without a timeout
        StandInTerminal.detach();
    }

    @Test
    public void lastTicketIsReprintedAndTheCutIsAsked() throws Exception {
        // Job 65: the sale response stored the ticket (SaleVoucherResponseHandler); TasksFragment opens the screen.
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
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    private void waitFor(String text) throws InterruptedException {
        for (int i = 0; i < 400 && !terminal.printedText().contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
