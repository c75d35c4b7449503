package com.belreto.en.RallaVikToDo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.rallavik.PlacesActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;


/** A passenger picks a destination for a taxi from the current location and orders it. */
@RunWith(RobolectricTestRunner.class)
public class PasajeroActivityTest {

    private static final String TAXI = "8D22D1D9-E600-4337-8DC7-7C0EA1742E67";

    @Test
    public void chosenDestinationOrdersTheTaxi() throws Exception {
        LicensedState.apply();
        // The taxi orders' category, as the signed-in user's sync stores it.
        DatabaseHelper.getCategoryTable().insert(new Category(TAXI, "", "7", "Taxi", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        BackendStandIn backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        try {
            // The taxi category's places (the Intent ReservacionesAdapter's LocationReadyListener builds);
            // a tap on the taxi service asks for the location fix that opens the passenger screen there.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            backend.seed(new StringReader("{\"acme/cloud/restaurantes/v2/places/category/50/places\": {\"tags\": [], \"places\": ["
                    + "{\"placeId\": \"p-taxi\", \"displayName\": \"Taxi Sitio 5\", \"costIcon\": \"1\", \"deliveries\": [], \"address\": \"Centro\", \"type\": \"TAXI\", \"serviceTypes\": [\"TAXI\"], \"geolocation\": \"19.4,-99.1\"}]}}"));
            PlacesActivity places = Robolectric.buildActivity(PlacesActivity.class, new Intent(RuntimeEnvironment.getApplication(), PlacesActivity.class)
                    .putExtra("categoryId", 50).putExtra("location", "19.43,-99.13").putExtra("name", "Taxis").putExtra("type", "TAXI")
                    .putExtra("banner", "").putExtra("favoritos", false).putExtra("showFav", false)).setup().get();
            for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = places.findViewById(R.id.recycler_view);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(19.43);
            here.setLongitude(-99.13);
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            shadowOf(Looper.getMainLooper()).idle();
            PasajeroActivity activity = Robolectric.buildActivity(PasajeroActivity.class, shadowOf(places).getNextStartedActivity()).setup().get();
            activity.findViewById(R.id.btn_trip).performClick();
            Intent trip = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(TravelPasajeroActivity.class.getName(), trip.getComponent().getClassName());
            // The trip screen's answer: the destination picked in its place search.
            shadowOf(activity).receiveResult(trip, Activity.RESULT_OK, new Intent()
                    .putExtra(TravelPasajeroActivity.EXTRA_DESTINATION_LAT, 19.36).putExtra(TravelPasajeroActivity.EXTRA_DESTINATION_LNG, -99.18)
                    .putExtra(TravelPasajeroActivity.EXTRA_DESTINATION_NAME, "Aeropuerto"));
            assertEquals("Aeropuerto", ((TextView) activity.findViewById(R.id.txt_destination)).getText().toString());

            // The order goes to the taxi host the code leaves empty, setOrderTaxi(""), which the
            // backend setting points at the stand-in; its answer records the order and returns home.
            activity.findViewById(R.id.btn_request_taxi).performClick();
            for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("createTripOrder")); i++) Thread.sleep(50);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // The pickup is where the user stands, the destination the place picked.
            assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("createTripOrder")
                    && r.body.contains("\"startLat\":\"19.43\",\"startLng\":\"-99.13\"")
                    && r.body.contains("\"destinationLat\":\"19.36\",\"destinationLng\":\"-99.18\"")));
            assertEquals(HomeTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(DatabaseHelper.getActivityTable().getAllByCategoryID(TAXI).stream().anyMatch(a -> "Pedido de taxi".equals(a.getTitle())));
        } finally {
            backend.stop();
        }
    }
}
