package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.InfoEvent;
import com.belreto.en.RallaVikToDo.model.ActivityDetail;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The diner's restaurant sheet, opened from a task of the home, asks for the place's menu at the diner's location. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetdialogRestaurantFragmentTest {

    private BackendStandIn backend;
    private ActivityController<HomeTabActivity> home;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void theSheetOpensThePlaceMenuAtTheDinersTable() throws Exception {
        // The restaurant activity a waiter shared with the diner (module 107BA1EF-...).
        String activityId = "act-rest-" + System.nanoTime();
        ActivityDetail task = new ActivityDetail();
        task.setActivityID(activityId);
        task.setCategoryID("cat-rest");
        task.setModuleID("107BA1EF-H186-6A82-C593-88B73153D58C");
        task.setTitle("Mesa 4");
        task.setDescriptionToShow("La Fonda");
        task.setInternalModuleID("{\"placeId\": \"p-69\", \"orderGroupId\": \"g-69\", \"namePlace\": \"La Fonda\"}");
        task.setStartDate("2026-12-18T16:00:00.000Z");
        task.setEndDate("2026-12-18T17:00:00.000Z");
        task.setUserID("7");
        task.setActivityType(1);
        task.setActivityTypeString("");
        task.setStartDateTimeZone("");
        task.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(task);
        backend.seed(new StringReader("{\"v2/orders/place/location\": {\"placeId\": \"p-69\", \"geolocation\": \"19.4,-99.1\","
                + " \"table\": {\"tableId\": \"t-4\"}, \"payAtTheEnd\": true, \"activityId\": \"" + activityId + "\"}}"));

        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        EventBus.getDefault().post(new InfoEvent(task)); // what tapping the task in the home's list posts
        shadowOf(Looper.getMainLooper()).idle();
        BottomSheetdialogRestaurantFragment sheet = (BottomSheetdialogRestaurantFragment)
                home.get().getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof BottomSheetdialogRestaurantFragment).findFirst().get();
        assertEquals("La Fonda", ((TextView) sheet.getView().findViewById(R.id.txtrestaurante)).getText().toString());

        // The menu button takes one location fix and sends it with the order group.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        sheet.getView().findViewById(R.id.imgMenu).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.43);
        fix.setLongitude(-99.13);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("v2/orders/place/location")); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/place/location")
                && r.body.contains("g-69") && r.body.contains("19.43")));
        Intent menu = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ReservationActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("p-69", menu.getStringExtra("placeId"));
        assertEquals("ORDN", menu.getStringExtra("type"));
        assertEquals("t-4", AppPreferences.getPlaceMesa());
    }
}
