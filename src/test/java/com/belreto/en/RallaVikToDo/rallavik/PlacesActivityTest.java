package com.belreto.en.RallaVikToDo.rallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 44: browse the places of a category (the list PlacesActivity asks of the backend). */
@RunWith(RobolectricTestRunner.class)
public class PlacesActivityTest {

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
    public void categoryListsItsPlaces() throws Exception {
        // Job 44: the Intent ReservacionesAdapter's LocationReadyListener builds for a category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacesActivity.class)
                .putExtra("categoryId", 31).putExtra("location", "19.43,-99.13").putExtra("name", "Restaurantes")
                .putExtra("type", "RSVP").putExtra("banner", "").putExtra("favoritos", false).putExtra("showFav", false);
        backend.seed(new StringReader("{\"acme/cloud/restaurantes/v2/places/category/31/places\": {\"tags\": [], \"places\": ["
                + "{\"placeId\": \"p-1\", \"displayName\": \"La Fonda\", \"costIcon\": \"2\", \"deliveries\": [], \"address\": \"Centro\", \"type\": \"RSVP\", \"serviceTypes\": [\"RSVP\"], \"geolocation\": \"19.4,-99.1\"},"
                + "{\"placeId\": \"p-2\", \"displayName\": \"El Patio\", \"costIcon\": \"2\", \"deliveries\": [], \"address\": \"Centro\", \"type\": \"RSVP\", \"serviceTypes\": [\"RSVP\"]}]}}"));
        PlacesActivity activity = Robolectric.buildActivity(PlacesActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("acme/cloud/restaurantes/v2/places/category/31/places")));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // A reservation-type place opens its reservation screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.reservation.ReservationActivity", next.getComponent().getClassName());
        assertEquals("p-1", next.getStringExtra("placeId"));
    }
}
