package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.wallet.SyncActivityTest;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.newland.me.StandInTerminal;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * The terminal's purses (Monederos on the home's N900 screen): the balance of the bracelet held to the terminal
 * is asked with its PIN and shown; the assignment screen opens from there.
 */
@RunWith(RobolectricTestRunner.class)
public class NFCPagosActivityTest {

    private BackendStandIn backend;
    private String model;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
    }

    @After
    public void tearDown() {
        StandInTerminal.detach();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        backend.stop();
    }

    /** The home's terminal screen (SyncActivityTest.openTerminalScreen), then its Monederos button. */
    private static NFCPagosActivity openPurses() throws Exception {
        ActivityController<PagoReaderActivity> reader = SyncActivityTest.openTerminalScreen();
        reader.get().findViewById(R.id.btnMonederos).performClick();
        reader.pause().stop();
        NFCPagosActivity activity = Robolectric.buildActivity(NFCPagosActivity.class, shadowOf(reader.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void braceletBalanceIsShownAndPursesCanBeAssigned() throws Exception {
        LicensedState.apply();
        StandInTerminal.attach().present(new StandInTerminal.Card("04A1B2C3", "ANA LOPEZ"));
        backend.seed(new StringReader("{\"pagos/balance\": {\"newBalance\": \"12550\"}}"));
        NFCPagosActivity activity = openPurses();

        activity.findViewById(R.id.btBalance).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(com.belreto.bsdn900wallet.R.id.pin)).setText("4321");
        pinDialog.findViewById(R.id.btn_yes).performClick();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().findViewById(R.id.txtSaldo) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        BackendStandIn.Request balance = backend.requests().stream().filter(r -> r.route.equals("pagos/balance")).findFirst().get();
        assertTrue(balance.body, balance.body.contains("04A1B2C3") && balance.body.contains("4321"));
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.txtSaldo);
        assertTrue(shown.getText().toString(), shown.getText().toString().endsWith("125.50"));

        activity.findViewById(R.id.btAsignar).performClick();
        PurseActivity purses = Robolectric.buildActivity(PurseActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        purses.findViewById(R.id.fabAdd).performClick();
        assertEquals(AddPurseActivity.class.getName(), shadowOf(purses).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void balanceWithoutTerminalShowsTheReaderError() throws Exception {
        // The bracelet is read on the terminal; with none answering the error is shown and nothing is asked.
        LicensedState.apply();
        NFCPagosActivity activity = openPurses();

        activity.findViewById(R.id.btBalance).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((EditText) pinDialog.findViewById(com.belreto.bsdn900wallet.R.id.pin)).setText("4321");
        pinDialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(pinDialog.isShowing());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("no N900 terminal attached"));
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.equals("pagos/balance")));
    }

    @Test
    public void balanceWithThePinLeftEmptyAsksForIt() throws Exception {
        // Confirming the PIN dialog with nothing typed names the PIN as required, not as too short.
        LicensedState.apply();
        NFCPagosActivity activity = openPurses();

        activity.findViewById(R.id.btBalance).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        pinDialog.findViewById(R.id.btn_yes).performClick();

        EditText pin = pinDialog.findViewById(com.belreto.bsdn900wallet.R.id.pin);
        assertEquals(activity.getString(R.string.require_field), String.valueOf(pin.getError()));
        assertTrue(pinDialog.isShowing());
    }
}
