package com.belreto.en.RallaVikToDo.rallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.util.Arrays;
import java.util.stream.Collectors;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Browse the places of a category (the list PlacesActivity asks of the backend, and its map). */
@RunWith(RobolectricTestRunner.class)
public class PlacesActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        // Picasso's own manifest provider (not merged here) gives it its context in the app.
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private PlacesActivity openCategory() throws Exception {
        // The Intent ReservacionesAdapter's LocationReadyListener builds for a category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacesActivity.class)
                .putExtra("categoryId", 31).putExtra("location", "19.43,-99.13").putExtra("name", "Restaurantes")
                .putExtra("type", "RSVP").putExtra("banner", "").putExtra("favoritos", false).putExtra("showFav", false);
        backend.seed(new StringReader("{\"acme/cloud/restaurantes/v2/places/category/31/places\": {\"tags\": [], \"places\": ["
                + "{\"placeId\": \"p-1\", \"displayName\": \"La Fonda\", \"costIcon\": \"2\", \"deliveries\": [], \"address\": \"Centro\", \"type\": \"RSVP\", \"serviceTypes\": [\"RSVP\"], \"geolocation\": \"19.4,-99.1\"},"
                + "{\"placeId\": \"p-2\", \"displayName\": \"El Patio\", \"costIcon\": \"2\", \"deliveries\": [], \"address\": \"Centro\", \"type\": \"RSVP\", \"serviceTypes\": [\"RSVP\"], \"geolocation\": \"19.42,-99.15\"}]}}"));
        PlacesActivity activity = Robolectric.buildActivity(PlacesActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void categoryListsItsPlaces() throws Exception {
        PlacesActivity activity = openCategory();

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

    @Test
    public void mapMarksTheListedPlaces() throws Exception {
        // The map button of the list opens the map, one marker and one card a place.
        PlacesActivity activity = openCategory();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.map).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        UbicacionesMap map = Robolectric.buildActivity(UbicacionesMap.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("La Fonda", "El Patio"), map.markers.stream().map(m -> m.getTitle()).collect(Collectors.toList()));
        assertEquals(2, ((RecyclerView) map.findViewById(R.id.recycleubicaciones)).getAdapter().getItemCount());
    }

    @Test
    public void mapMarksThePlacesWithoutLocationPermission() throws Exception {
        // The user has not granted location; the map still marks the places and lists their cards.
        PlacesActivity activity = openCategory();
        activity.findViewById(R.id.map).performClick();
        UbicacionesMap map = Robolectric.buildActivity(UbicacionesMap.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, map.markers.size());
        assertEquals(2, ((RecyclerView) map.findViewById(R.id.recycleubicaciones)).getAdapter().getItemCount());
    }

    @Test
    public void mapCardShowsThePlaceAddress() throws Exception {
        // A place with opening hours: its card on the web app's map shows the place's address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlacesActivity.class)
                .putExtra("categoryId", 31).putExtra("location", "19.43,-99.13").putExtra("name", "Restaurantes")
                .putExtra("type", "RSVP").putExtra("banner", "").putExtra("favoritos", false).putExtra("showFav", false);
        backend.seed(new StringReader("{\"acme/cloud/restaurantes/v2/places/category/31/places\": {\"tags\": [], \"places\": ["
                + "{\"placeId\": \"p-1\", \"displayName\": \"La Fonda\", \"costIcon\": \"2\", \"deliveries\": [], \"address\": \"Av. Juárez 10, Centro\", \"phone\": \"5551234567\","
                + " \"openHours\": \"3600000,7200000,10800000\", \"type\": \"RSVP\", \"serviceTypes\": [\"RSVP\"], \"geolocation\": \"19.4,-99.1\"}]}}"));
        PlacesActivity activity = Robolectric.buildActivity(PlacesActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // The web app's map call (RallaVikUtilities.showMap) opens the map over the listed places.
        Intent web = new Intent(RuntimeEnvironment.getApplication(), UbicacionesMap.class).putExtra("origen", "web").putExtra("places", "[]");
        UbicacionesMap map = Robolectric.buildActivity(UbicacionesMap.class, web).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = map.findViewById(R.id.recycleubicaciones);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        TextView address = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.description);
        assertEquals("Av. Juárez 10, Centro", address.getText().toString());
        assertEquals(View.VISIBLE, address.getVisibility());
    }
}
