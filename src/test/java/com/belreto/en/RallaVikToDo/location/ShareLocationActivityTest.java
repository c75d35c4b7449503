package com.belreto.en.RallaVikToDo.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The picker puts a marker on the given point, names it from reverse geocoding and hands the chosen place back. */
@RunWith(RobolectricTestRunner.class)
public class ShareLocationActivityTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void pickedPointIsReturnedWithItsAddress() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"maps/api/geocode/json\":{\"results\":[{\"formatted_address\":\"Av. Reforma 222, Juárez, CDMX\"}]}}"));
        AddressLocationsTask.restAddressLocations = backend.url() + "maps/api/geocode/json?"; // the geocoder's host, faked
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        Intent open = new Intent().putExtra("latitude", "19.4270").putExtra("longitude", "-99.1677")
                .putExtra("placeId", "").putExtra("type", "type_save_location");
        ShareLocationActivity picker = Robolectric.buildActivity(ShareLocationActivity.class, open).setup().visible().get();
        for (int i = 0; i < 400 && (picker.marker == null || picker.marker.getSnippet() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        picker.findViewById(R.id.btnSetLocation).performClick();

        assertEquals(50, shadowOf(picker).getResultCode());
        Place place = (Place) shadowOf(picker).getResultIntent().getSerializableExtra("Place");
        assertEquals("Av. Reforma 222, Juárez", place.getFormattedAddress());
        assertEquals(19.4270, place.getLatitude(), 1e-6);

        // A drag of the map takes the marker to where the map stops.
        View surface = picker.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 160, 140, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 160, 140, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(19.4270, picker.marker.getPosition().latitude, 1e-6);
        assertEquals(picker.map.getCameraPosition().target, picker.marker.getPosition());
    }
}
