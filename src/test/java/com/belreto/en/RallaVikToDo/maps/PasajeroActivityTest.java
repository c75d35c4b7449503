package com.belreto.en.RallaVikToDo.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** Job 50: a passenger picks a destination for a taxi from the current location (up to the order button). */
@RunWith(RobolectricTestRunner.class)
public class PasajeroActivityTest {

    @Test
    public void destinationChosenEnablesTheTaxiOrder() {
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

        // The taxi can now be ordered. (The order itself goes to a taxi host the code leaves empty,
        // setOrderTaxi(""), so it is not sent here.)
        assertTrue(activity.findViewById(R.id.btn_request_taxi).isEnabled());
    }
}
