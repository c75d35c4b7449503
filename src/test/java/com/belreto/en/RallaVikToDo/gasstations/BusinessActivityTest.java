package com.belreto.en.RallaVikToDo.gasstations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 73: gate check-in/out at a business starts from the user's location: the fix is sent to the polygon
 * search. The backend stand-in answers a POST with what was posted (no business list), so the job ends on
 * the search failure, which closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void locationFixIsSentToTheBusinessSearch() throws Exception {
        // Job 73
        LicensedState.apply();
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.4326);
        fix.setLongitude(-99.1332);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        BackendStandIn.Request search = backend.requests().get(0);
        assertTrue(search.route, search.route.endsWith("rallavik-pos-devices/polygon/search"));
        assertTrue(search.body, search.body.contains("19.4326") && search.body.contains(LicensedState.JID));
        assertTrue(activity.isFinishing());
    }
}
