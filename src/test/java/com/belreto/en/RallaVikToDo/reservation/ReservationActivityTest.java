package com.belreto.en.RallaVikToDo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Jobs 45 (open a place: menu) and 46 (book a table: the form, up to the availability asked) through ReservationActivity. */
@RunWith(RobolectricTestRunner.class)
public class ReservationActivityTest {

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

    private ReservationActivity open(String placeId, String type) throws Exception {
        // The Intent PlacesAdapter's PlaceClickListener builds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", placeId)
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList(type)))
                .putExtra("origenAcces", 0).putExtra("type", type).putExtra("zona", "0");
        ReservationActivity activity = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
        settle(1);
        return activity;
    }

    private void settle(int requests) throws Exception {
        for (int i = 0; i < 400 && backend.requests().size() < requests; i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final String DISH = "{\"menuId\": \"m-1\", \"placeId\": \"p-10\", \"dishName\": \"Enchiladas\", \"price\": \"120\","
            + " \"menuCategoryId\": \"c-1\", \"active\": \"true\", \"extras\": [], \"complements\": [], \"menuIngredients\": []}";

    @Test
    public void orderPlaceOpensItsMenu() throws Exception {
        // Job 45: an order place shows its active menu categories; a category opens its dishes.
        backend.seed(new StringReader("{\"v2/places/place/p-10\": {\"placeId\": \"p-10\", \"displayName\": \"La Fonda\", \"type\": \"ORDN\", \"gallery\": []},"
                + "\"v2/orders/category/all/p-10\": [{\"menuCategoryId\": \"c-1\", \"categoryName\": \"Platos\", \"active\": \"true\", \"menu\": [" + DISH + "]},"
                + "{\"menuCategoryId\": \"c-2\", \"categoryName\": \"Cerrado\", \"active\": \"false\", \"menu\": []}]}"));
        ReservationActivity activity = open("p-10", "ORDN");
        settle(2);
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        RecyclerView list = menu.getView().findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent dishes = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.placestpv.ListSaucersWaiter", dishes.getComponent().getClassName());
        assertTrue(dishes.getStringExtra("typeMenu").contains("Enchiladas"));
    }

    @Test
    public void infoButtonShowsThePlace() throws Exception {
        // Job 45: the info button of a place shows its details; the back button leaves the place.
        backend.seed(new StringReader("{\"v2/places/place/p-12\": {\"placeId\": \"p-12\", \"displayName\": \"El Patio\", \"businessLine\": \"Restaurante\","
                + "\"dressCode\": \"Casual\", \"cost\": \"300\", \"address\": \"Centro\", \"phone\": \"(55) 1234 5678\", \"type\": \"ORDN\", \"gallery\": [],"
                + "\"geolocation\": \"19.4,-99.1\", \"parking\": {\"description\": \"Valet\"}, \"placeCard\": [{\"active\": true, \"cardType\": {\"name\": \"Visa\"}}], \"day\": [{\"day\": 2, \"open\": true}]}}"));
        ReservationActivity activity = open("p-12", "ORDN");
        activity.findViewById(R.id.info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InfoFragment info = (InfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        assertEquals("El Patio", ((TextView) info.getView().findViewById(R.id.title)).getText().toString());
        assertEquals("55 1234 5678", ((TextView) info.getView().findViewById(R.id.telefonoinfo)).getText().toString());
        assertEquals("Visa", ((TextView) info.getView().findViewById(R.id.txt_placecard)).getText().toString());
        activity.findViewById(R.id.regresar).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reservationFormAsksTheZoneAvailability() throws Exception {
        // Job 46: a reservation place opens its form; a zone is chosen and its free times asked.
        backend.seed(new StringReader("{\"v2/places/place/p-11\": {\"placeId\": \"p-11\", \"displayName\": \"El Patio\", \"businessLine\": \"Restaurante\","
                + "\"dressCode\": \"Casual\", \"cost\": \"300\", \"address\": \"Centro\", \"phone\": \"(55) 1234 5678\", \"type\": \"RSVP\", \"gallery\": [],"
                + "\"placeCard\": [{\"active\": true, \"cardType\": {\"name\": \"Visa\"}}], \"day\": [{\"day\": 2, \"open\": true}]},"
                + "\"v2/reservations/zones/p-11\": [{\"zoneId\": \"z-1\", \"placeId\": \"p-11\", \"description\": \"Terraza\", \"capacity\": 20, \"actions\": []},"
                + "{\"zoneId\": \"z-2\", \"placeId\": \"p-11\", \"description\": \"Salón\", \"capacity\": 40, \"actions\": []}],"
                + "\"v2/pos/p-11/affiliations/types\": [{\"affiliationId\": \"a-1\"}, {\"affiliationId\": \"a-2\"}]}"));
        ReservationActivity activity = open("p-11", "RSVP");
        settle(4);
        ReservarFragment form = (ReservarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        assertEquals("Casual", ((TextView) form.getView().findViewById(R.id.vestimenta)).getText().toString());
        assertEquals("Visa", ((TextView) form.getView().findViewById(R.id.txt_placecard)).getText().toString());
        // The zone dialog: the diner taps the second zone and accepts.
        AlertDialog zones = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = zones.findViewById(R.id.tag_list);
        shadowOf(list).performItemClick(1);
        zones.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(5);
        assertEquals(1, form.selectedIndex);
        assertTrue(((TextView) form.getView().findViewById(R.id.txt_info_reserva)).getText().toString().contains("Salón"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.route.equals("v2/reservations/availability") && r.body.contains("z-2")));
    }
}
