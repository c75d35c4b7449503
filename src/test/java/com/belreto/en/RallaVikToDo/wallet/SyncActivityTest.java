package com.belreto.en.RallaVikToDo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.pagos.PagoReaderActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Wallet sync and tests: from the terminal's wallet screen (Terminal on the home's N900 screen) the key sync
 * is answered by the switch, the test print reaches the printer and the card reader reads the card held to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

    private BackendStandIn backend;
    private String model;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
    }

    @After
    public void tearDown() {
        StandInTerminal.detach();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        backend.stop();
    }

    /** The home as the widget's pay button opens it, on an N900 for a user with charge rights: its terminal screen. */
    public static ActivityController<PagoReaderActivity> openTerminalScreen() throws Exception {
        LicensedState.apply("canCharge");
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), HomeTabActivity.class).putExtra("pay", true);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, pay).setup().get();
        Intent terminal = shadowOf(home).getNextStartedActivity();
        assertEquals(PagoReaderActivity.class.getName(), terminal.getComponent().getClassName());
        shadowOf(home).clearNextStartedActivities(); // the home's own permission request
        return Robolectric.buildActivity(PagoReaderActivity.class, terminal).setup();
    }

    /** Home's N900 screen, then its Terminal button: the wallet screen, ready once the terminal answers. */
    static CardActivity openWallet() throws Exception {
        ActivityController<PagoReaderActivity> reader = openTerminalScreen();
        reader.get().findViewById(R.id.btnTerminal).performClick();
        reader.pause().stop();
        CardActivity card = Robolectric.buildActivity(CardActivity.class, shadowOf(reader.get()).getNextStartedActivity()).setup().get();
        assertFalse(card.progressDialog.isShowing());
        return card;
    }

    @Test
    public void keySyncIsAnsweredByTheSwitch() throws Exception {
        StandInTerminal.attach();
        backend.seed(new StringReader("{\"Processor-emv/auth/sync\": {\"message\": \"Llaves enviadas\"}}"));
        CardActivity card = openWallet();
        card.findViewById(R.id.sync).performClick();
        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.sync).performClick();
        waitUntil(activity::isFinishing);

        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("Processor-emv/auth/sync") && r.body.contains("7985832")));
        assertEquals("La sincronización de llaves se realizo exitosamente.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void keySyncWithoutTerminalFails() throws Exception {
        // The sync runs on the terminal; with none answering it fails and the screen stays.
        CardActivity card = openWallet();
        card.findViewById(R.id.sync).performClick();
        SyncActivity activity = Robolectric.buildActivity(SyncActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.sync).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Sincronización fallida", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void testPrintAndCardReaderWorkOnTheTerminal() throws Exception {
        // Terminal tests
        StandInTerminal terminal = StandInTerminal.attach().present(new StandInTerminal.Card("04A1B2C3", "ANA LOPEZ").purse("1500"));
        CardActivity card = openWallet();

        card.findViewById(R.id.btnTestPrint).performClick();
        assertTrue(terminal.printedText(), terminal.printedText().contains("PRUEBA DE IMPRESION") && terminal.printedText().contains("EJEMPLO"));

        card.findViewById(R.id.readerRFCard).performClick();
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        reader.findViewById(R.id.btnRead).performClick();
        waitUntil(() -> reader.readText.getText().toString().contains("Sector 15"));
        String read = reader.readText.getText().toString();
        assertTrue(read, read.contains("Card Serial: 04A1B2C3") && read.contains("Block 1 => ############1500"));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
