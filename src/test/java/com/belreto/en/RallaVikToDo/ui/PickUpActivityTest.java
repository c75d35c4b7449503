package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.model.CategoryPlace;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.PlaceDeviceControl;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;
import testsupport.SyncedPlace;

/**
 * Job 54: the pick-up / access points screen. The floating panic button's scanner opens the home, which opens
 * PickUp when there are pick-up places; on the map, the user's position inside a place's polygon loads that
 * place's door, and accepting sends the door-open request for it. With several doors the user picks one
 * from a list, and the favourites screen (FavoriteAccessActivity) lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpActivityTest {

    private static final double LAT = 19.4300, LNG = -99.1300;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
        Place place = DatabaseHelper.getPlaceTable().get("PU-54");
        if (place != null) DatabaseHelper.getPlaceTable().delete(place); // other tests expect no pick-up place
        DatabaseHelper.getPlaceDeviceControlTable().getAllByPlaceId("PU-54").forEach(DatabaseHelper.getPlaceDeviceControlTable()::delete);
    }

    @Test // job 54
    public void insideAPickUpPlaceTheDoorOpens() throws Exception {
        seedPickUpPlace("PU-54", "DC-54", "door54@chat.example");
        PickUpActivity pickUp = openPickUpAndStandInside();
        assertEquals("Puerta DC-54", pickUp.devices.get(0).getTitle()); // the door of the place the user is in

        shadowOf(pickUp).clickMenuItem(R.id.aceptar);
        String route = "bsd/cloud/rallavik-access-devices/access/grant/rallavik";
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals(route)); i++) Thread.sleep(50);
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals(route) && r.body.contains("door54@chat.example")));
    }

    @Test // job 54, a place with several doors: the user picks one, and can choose the favourite among them
    public void severalDoorsAreListedAndOfferedAsFavourites() throws Exception {
        seedPickUpPlace("PU-54", "DC-54a", "door54a@chat.example");
        seedPickUpPlace("PU-54", "DC-54b", "door54b@chat.example");
        PickUpActivity pickUp = openPickUpAndStandInside();
        RecyclerView doors = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        assertEquals(2, doors.getAdapter().getItemCount());

        shadowOf(pickUp).clickMenuItem(R.id.favorite_acces);
        Intent favourites = shadowOf(pickUp).getNextStartedActivity();
        assertEquals("PU-54", favourites.getStringExtra("anchorpoint"));
        FavoriteAccessActivity list = Robolectric.buildActivity(FavoriteAccessActivity.class, favourites).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("Puerta DC-54a", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_favotire_id)).getText().toString());

        // The star chosen here is still drawn when the list is opened again.
        rows.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = Robolectric.buildActivity(FavoriteAccessActivity.class, favourites).setup().get().findViewById(R.id.recycler_view);
        again.measure(0, 0);
        again.layout(0, 0, 1000, 1000);
        ImageView star = again.getChildAt(0).findViewById(R.id.img_favorite);
        assertEquals(R.drawable.ic_star_yellow, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    /** Opens the home as the floating button's scanner (services.ScannerClickListener) does; the home opens PickUp. */
    private PickUpActivity openPickUpAndStandInside() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent scanner = new Intent(app, HomeTabActivity.class).putExtra("initscaner", true).putExtra("goToDoTab", "false");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, scanner).setup().get();
        Intent pickUpIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(PickUpActivity.class.getName(), pickUpIntent.getComponent().getClassName());

        PickUpActivity pickUp = Robolectric.buildActivity(PickUpActivity.class, pickUpIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the map is ready
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT + 0.0001);
        here.setLongitude(LNG + 0.0001);
        shadowOf(locations).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        return pickUp;
    }

    /** A pick-up place (type 1 in the pick-up category), its four corners, and a door linked to it. */
    private static void seedPickUpPlace(String placeId, String deviceId, String deviceJid) {
        double lat = LAT, lng = LNG;
        DatabaseHelper.getPlaceTable().insert(place(placeId, null, 1, lat, lng));
        DatabaseHelper.getCategoryPickUpTable().insert(new CategoryPlace("34E2467E-69A6-4AB3-8EAF-A6EAD79EA4C3", placeId, 0));
        double[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        for (int i = 0; i < corners.length; i++) {
            DatabaseHelper.getPlaceTable().insert(place(placeId + "-" + i, placeId, 2, lat + corners[i][0] * 0.001, lng + corners[i][1] * 0.001));
        }
        Activity2 door = new Activity2();
        door.setDeviceControlId(deviceId);
        door.setDescription("Puerta " + deviceId);
        door.setDeviceJid(deviceJid);
        door.setDeviceType("1");
        door.setDeviceInternalId("54");
        door.setDeviceOperation("open");
        DatabaseHelper.getDeviceControlTable().insert(door);
        DatabaseHelper.getPlaceDeviceControlTable().insert(new PlaceDeviceControl(placeId, deviceId, 0L));
    }

    private static Place place(String id, String anchorPointId, int type, double lat, double lng) {
        return SyncedPlace.of(id, anchorPointId, type, "Entrada " + id, lat, lng);
    }
}
