package com.belreto.en.RallaVikToDo.activity;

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

import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** An activity's check-in/check-out history is drawn on the map, one marker per entry. */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    @Test
    public void historyEntriesBecomeCheckInAndCheckOutMarkers() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String markers = "[{\"ActionType\":\"1\",\"Latitude\":\"19.4326\",\"Longitude\":\"-99.1332\",\"CreatedBy\":\"Ana\","
                + "\"UpdatedAt\":\"2026-12-18T09:00:00\"},{\"ActionType\":\"2\",\"Latitude\":\"19.4330\",\"Longitude\":\"-99.1340\","
                + "\"CreatedBy\":\"Ana\",\"UpdatedAt\":\"2026-12-18T17:30:00\"}]";
        Intent open = new Intent().putExtra("markers", markers).putExtra("activityID", "act-checkin");
        CheckInActivity screen = Robolectric.buildActivity(CheckInActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        GoogleMap map = field(screen, CheckInActivity.class, "map");
        List<Marker> drawn = field(map, GoogleMap.class, "markers");
        assertEquals(2, drawn.size());
        assertEquals(screen.getString(R.string.tooltip_checkin), drawn.get(0).getTitle());
        assertEquals(screen.getString(R.string.tooltip_checkout), drawn.get(1).getTitle());
    }

    @Test // a place's area: once the map has fitted the polygon, a dragged map stays where it was dragged
    public void aDraggedAreaMapStaysWhereDragged() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String area = "[{\"PlaceTypeID\":\"2\",\"Latitude\":\"19.4300\",\"Longitude\":\"-99.1400\"},"
                + "{\"PlaceTypeID\":\"2\",\"Latitude\":\"19.4360\",\"Longitude\":\"-99.1300\"},"
                + "{\"PlaceTypeID\":\"2\",\"Latitude\":\"19.4300\",\"Longitude\":\"-99.1300\"}]";
        Intent open = new Intent().putExtra("markers", area).putExtra("activityID", "act-area").putExtra("activityName", "Obra sur");
        CheckInActivity screen = Robolectric.buildActivity(CheckInActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View surface = screen.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        GoogleMap map = field(screen, CheckInActivity.class, "map");

        drag(surface);
        shadowOf(Looper.getMainLooper()).idle();
        LatLng fitted = map.getCameraPosition().target;
        drag(surface);
        LatLng dragged = map.getCameraPosition().target;
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals(fitted, dragged);
        assertEquals(dragged, map.getCameraPosition().target);
    }

    private static void drag(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 160, 140, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 160, 140, 0));
    }
}
