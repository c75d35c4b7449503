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
 * The pick-up / access points screen. The floating panic button's scanner opens the home, which opens
 * PickUp when there are pick-up places; on the map, the user's position inside a place's polygon loads that
 * place's door, and accepting sends the door-open request for it. With several doors the user picks one
 * from a list, and the favourites screen (FavoriteAccessActivity) lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class PickUpActivityTest {

    private static final double LAT = 19.5, LNG = -99.125; // exact as the place table's floats
    private static final double[][] SQUARE = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
        for (String zone : new String[]{"PU-52", "PU-53", "PU-54"}) {
            Place place = DatabaseHelper.getPlaceTable().get(zone);
            if (place != null) DatabaseHelper.getPlaceTable().delete(place); // other tests expect no pick-up place
            DatabaseHelper.getPlaceDeviceControlTable().getAllByPlaceId(zone).forEach(DatabaseHelper.getPlaceDeviceControlTable()::delete);
        }
    }

    @Test // the user stands in the second zone, a single point
    public void insideAPickUpPlaceTheDoorOpens() throws Exception {
        seedPickUpPlace("PU-52", "DC-52", "door52@chat.example", LAT + 1, LNG, SQUARE);
        seedPickUpPlace("PU-53", "DC-53", "door53@chat.example", LAT, LNG, new double[][]{{0, 0}});
        PickUpActivity pickUp = openPickUpAndStandInside();
        assertEquals(1, pickUp.devices.size());
        assertEquals("Puerta DC-53", pickUp.devices.get(0).getTitle()); // the door of the place the user is in

        shadowOf(pickUp).clickMenuItem(R.id.aceptar);
        String route = "bsd/cloud/rallavik-access-devices/access/grant/rallavik";
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals(route)); i++) Thread.sleep(50);
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals(route) && r.body.contains("door53@chat.example")
                && r.body.contains("\"personJid\":\"" + LicensedState.JID + "\""))); // the account id, not the numeric user id
    }

    @Test // a place with several doors: the user picks one, and can choose the favourite among them
    public void severalDoorsAreListedAndOfferedAsFavourites() throws Exception {
        seedPickUpPlace("PU-54", "DC-54a", "door54a@chat.example", LAT, LNG, SQUARE);
        seedPickUpPlace("PU-54", "DC-54b", "door54b@chat.example", LAT, LNG, SQUARE);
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
        here.setLatitude(LAT);
        here.setLongitude(LNG);
        shadowOf(locations).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        return pickUp;
    }

    /** A pick-up place (type 1 in the pick-up category), its corners around lat/lng, and a door linked to it. */
    private static void seedPickUpPlace(String placeId, String deviceId, String deviceJid, double lat, double lng, double[][] corners) {
        DatabaseHelper.getPlaceTable().insert(place(placeId, null, 1, lat, lng));
        DatabaseHelper.getCategoryPickUpTable().insert(new CategoryPlace("34E2467E-69A6-4AB3-8EAF-A6EAD79EA4C3", placeId, 0));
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
