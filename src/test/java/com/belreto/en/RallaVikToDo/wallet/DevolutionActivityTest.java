package com.belreto.en.RallaVikToDo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Looper;
import android.widget.Spinner;

import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;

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

/** Job 76: cancel a stored card sale from the terminal's wallet screen (Terminal on the home's N900 screen); the switch answers. */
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
        UiHelper.savePreference(Robolectric.buildActivity(android.app.Activity.class).get(), "sale_transactions_v12", "sale-76#20261218#150.00#A1#R1#4111#X");
    }

    @After
    public void tearDown() {
        StandInTerminal.detach();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        backend.stop();
    }

    /** The wallet screen (SyncActivityTest.openWallet), then its cancel button. */
    private DevolutionActivity openDevolution() {
        CardActivity card = SyncActivityTest.openWallet();
        card.findViewById(R.id.cancel).performClick();
        return Robolectric.buildActivity(DevolutionActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
    }

    @Test
    public void cancelOfAStoredSaleIsAnsweredByTheSwitch() throws Exception {
        // Job 76
        StandInTerminal.attach();
        backend.seed(new StringReader("{\"Processor-emv/audit/cancel\": {\"responseCode\": true, \"message\": \"Cancelacion aprobada\","
                + " \"prosaCode\": \"00\", \"messageObject\": {\"traceNumber\": \"T76\", \"authorizationCode\": \"A760\", \"amount\": \"15000\"}}}"));
        DevolutionActivity activity = openDevolution();
        Spinner sales = activity.findViewById(R.id.cmbTrans);
        assertEquals("Monto: 150.00 Fecha: 20261218", sales.getSelectedItem().toString());

        activity.findViewById(R.id.cancel).performClick();
        waitUntil(() -> !activity.progressDialog.isShowing());

        BackendStandIn.Request request = backend.requests().stream().filter(r -> r.route.equals("Processor-emv/audit/cancel")).findFirst().get();
        assertTrue(request.body, request.body.contains("sale-76") && request.body.contains("20261218"));
        String shown = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        assertTrue(shown, shown.startsWith("Cancelacion aprobada (00)"));
    }

    @Test
    public void withoutTerminalTheCancelIsRefused() {
        // Rule of job 76: the cancel runs on the terminal; one that does not answer is reported and nothing is sent.
        DevolutionActivity activity = openDevolution();

        activity.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.progressDialog.isShowing());
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("no N900 terminal attached"));
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.startsWith("Processor-emv")));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
