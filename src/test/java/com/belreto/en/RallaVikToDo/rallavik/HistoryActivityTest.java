package com.belreto.en.RallaVikToDo.rallavik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 48: a diner's order history of one place is asked of the backend with the user's JID. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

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
    public void placeHistoryIsAskedForTheUser() throws Exception {
        // Job 48: the Intent ReservationActivity builds from its history button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("placeid", "p-10").putExtra("origenH", "Reservacion")
                .putExtra("nameplaces", "La Fonda").putExtra("urlfoto", "");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.route.equals("v2/orders/history/p-10") && r.body.contains("\"jid\":\"" + LicensedState.JID + "\"")));
        // The answer (no orders stored) closes the progress dialog and leaves the screen open.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }
}
