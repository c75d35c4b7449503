package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 66: the tablet scans a table's QR code and hands the table of the place back to the menu. */
@RunWith(RobolectricTestRunner.class)
public class ScanerTabletActivityTest {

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
    public void scannedTableIsHandedBack() throws Exception {
        // Job 66: started for a result by ReservationActivity's ScanCallback; the scan head (hardware) delivers the code.
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/orders/place/uuid\": {\"table\": {\"name\": \"Mesa 7\"}}}"));
        ScanerTabletActivity activity = Robolectric.buildActivity(ScanerTabletActivity.class).setup().get();
        activity.writeResult("todo:78|u-66|p-66");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("bsd/cloud/restaurantes/v2/orders/place/uuid") && r.body.contains("u-66_p-66")));
        assertEquals("p-66", AppPreferences.getPlaceMesa());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Mesa 7", shadowOf(activity).getResultIntent().getStringExtra("nameTable"));
    }
}
