package com.belreto.en.RallaVikToDo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;


/** Job 50: a passenger picks a destination for a taxi from the current location and orders it. */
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
            // Job 50: the Intent PlacesAdapter's TaxiLocationListener builds from the location fix.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasajeroActivity.class)
                    .putExtra("type", "TAXI").putExtra("placeId", "p-taxi").putExtra("latitude", "19.43").putExtra("longitude", "-99.13");
            PasajeroActivity activity = Robolectric.buildActivity(PasajeroActivity.class, intent).setup().get();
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
            for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("createTripOrder") && r.body.contains("19.36")));
            assertEquals(HomeTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(DatabaseHelper.getActivityTable().getAllByCategoryID(TAXI).stream().anyMatch(a -> "Pedido de taxi".equals(a.getTitle())));
        } finally {
            backend.stop();
        }
    }
}
