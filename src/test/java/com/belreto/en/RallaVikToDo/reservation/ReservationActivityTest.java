package com.belreto.en.RallaVikToDo.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.SyncOperationProcessor;
import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONArray;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Open a place: menu, info: and 46 (book a table) through ReservationActivity. */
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
        // An order place shows its active menu categories; a category opens its dishes.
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
    public void terminalWithoutMainMenuShowsAPlaceWithNoOpenMenu() throws Exception {
        // On the card terminal set without the main menu: a place whose menus are all closed shows an empty menu.
        String model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        AppPreferences.setMainMenu(false);
        try {
            backend.seed(new StringReader("{\"v2/places/place/p-15\": {\"placeId\": \"p-15\", \"displayName\": \"La Fonda\", \"type\": \"ORDN\", \"gallery\": []},"
                    + "\"v2/orders/category/all/p-15\": [{\"menuCategoryId\": \"c-2\", \"categoryName\": \"Cerrado\", \"active\": \"false\", \"menu\": []}]}"));
            ReservationActivity activity = open("p-15", "ORDN");
            settle(2);
            MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
            assertEquals(0, ((RecyclerView) menu.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
    }

    @Test
    public void infoButtonShowsThePlace() throws Exception {
        // The info button of a place shows its details; the back button leaves the place.
        MenuFragment.cartItems.clear();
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
    public void placeThatDidNotLoadOpensNoOtherPlace() throws Exception {
        // A second place whose fetch fails; its reserve tab and clock must not open the first place.
        MenuFragment.cartItems.clear();
        backend.seed(new StringReader("{\"v2/places/place/p-12\": {\"placeId\": \"p-12\", \"displayName\": \"El Patio\", \"type\": \"ORDN\", \"gallery\": [], \"placeCard\": [], \"day\": []}}"));
        open("p-12", "ORDN");
        ReservationActivity second = open("p-13", "RSVP");
        settle(2);
        second.findViewById(R.id.reservar).performClick();
        second.findViewById(R.id.reloj).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.getSupportFragmentManager().findFragmentById(R.id.fragment_place));
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    static final String RESERVATIONS = "90539B77-3DE7-4201-9221-F274DB8D3E20";

    @Test
    public void tableIsBookedAndKeptInTheAgenda() throws Exception {
        // The signed-in user's sync (a "Commands" message of the server) has brought the category reservations are kept in.
        SyncOperationProcessor.applySyncOperations(new JSONArray("[{\"Operation\": \"INSERT\", \"Table\": {\"Category\": {\"CategoryID\": \"" + RESERVATIONS + "\","
                + " \"UserID\": \"7\", \"Name\": \"Reservaciones\", \"ActivityType\": 5, \"CanCaptureInformation\": true}}}]"), LicensedState.JID, new ChatMessage());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(today + " 20:00").getTime();
        backend.seed(new StringReader("{\"v2/places/place/p-11\": {\"placeId\": \"p-11\", \"displayName\": \"El Patio\", \"businessLine\": \"Restaurante\","
                + "\"dressCode\": \"Casual\", \"cost\": \"300\", \"address\": \"Centro\", \"phone\": \"(55) 1234 5678\", \"type\": \"RSVP\", \"gallery\": [],"
                + "\"placeCard\": [{\"active\": true, \"cardType\": {\"name\": \"Visa\"}}], \"day\": [{\"day\": 2, \"open\": true}]},"
                + "\"v2/reservations/zones/p-11\": [{\"zoneId\": \"z-1\", \"placeId\": \"p-11\", \"description\": \"Terraza\", \"capacity\": 20, \"endTime\": \"18:00\", \"actions\": []},"
                + "{\"zoneId\": \"z-2\", \"placeId\": \"p-11\", \"description\": \"Salón\", \"capacity\": 40, \"endTime\": \"23:00\", \"actions\": []}],"
                + "\"v2/pos/p-11/affiliations/types\": [{\"affiliationId\": \"a-1\", \"affiliationType\": \"PTE\", \"affiliationNumber\": \"7788\", \"businessName\": \"El Patio\", \"placeId\": \"p-11\"}],"
                + "\"v2/reservations/availability\": {\"zoneId\": \"z-2\", \"availability\": [\"" + today + " 20:00\", \"" + today + " 21:00\"]},"
                + "\"v2/pos/p-11/items/service/true/z-2\": [],"
                + "\"v2/reservations/request\": {\"placeId\": \"p-11\", \"reservationCode\": \"R-77\", \"bookingDate\": \"" + start + "\", \"bookingEndDate\": \"" + (start + 3600000) + "\","
                + " \"noteRequest\": \"\", \"zone\": {\"jid\": \"salon@chat.example\", \"description\": \"Salón\"}, \"placeOwnerJid\": \"patio@chat.example\", \"placeJids\": [],"
                + " \"toName\": \"Ana\", \"activityExtradataId\": \"x-1\", \"total_cost\": \"0\", \"reservationType\": {\"reservationTypeId\": \"rt-1\"}}}"));
        ReservationActivity activity = open("p-11", "RSVP");
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) settle(3);
        ReservarFragment form = (ReservarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        assertEquals("Casual", ((TextView) form.getView().findViewById(R.id.vestimenta)).getText().toString());

        // The zone dialog: the diner taps the second zone and accepts; its free times of today show.
        AlertDialog zones = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf((ListView) zones.findViewById(R.id.tag_list)).performItemClick(1);
        zones.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(4);
        assertTrue(((TextView) form.getView().findViewById(R.id.txt_info_reserva)).getText().toString().contains("Salón"));
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/reservations/availability") && r.body.contains("z-2") && r.body.contains(today)));
        RecyclerView times = form.getView().findViewById(R.id.horizontal_recycler_view_date);
        // The free times come with the availability answer, which a loaded machine may deliver late.
        for (int i = 0; i < 100 && (times.getAdapter() == null || times.getAdapter().getItemCount() == 0); i++) settle(4);
        times.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        times.layout(0, 0, 1080, 200);
        assertEquals("20:00", ((TextView) times.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtView)).getText().toString());

        // Reserve before choosing a time asks for one; 20:00 is chosen, reserve asks for the zone's services and the guests' dialog confirms.
        form.getView().findViewById(R.id.btreserva).performClick();
        assertEquals("Seleccione una hora", ShadowToast.getTextOfLatestToast());
        times.findViewHolderForAdapterPosition(0).itemView.performClick();
        form.getView().findViewById(R.id.btreserva).performClick();
        settle(5);
        // The hours to book run from 20:00 to the chosen zone's end, 23:00 (the first zone ends at 18:00).
        assertEquals(4, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.seekBar1)).getMax());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_aceptar).performClick();
        settle(6);
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/reservations/request")));
        assertEquals("Codigo de reservacion:R-77", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Reservacion exitosa"));
        assertTrue(DatabaseHelper.getActivityTable().getAllByCategoryID(RESERVATIONS).stream().anyMatch(a -> "El Patio".equals(a.getTitle())));
        assertEquals("com.belreto.en.RallaVikToDo.activity.HomeTabActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meetingRoomOfAResidentialAreaIsBooked() throws Exception {
        // A meeting room ("COLO") whose residential-area info has loaded is booked and kept in the agenda.
        SyncOperationProcessor.applySyncOperations(new JSONArray("[{\"Operation\": \"INSERT\", \"Table\": {\"Category\": {\"CategoryID\": \"" + RESERVATIONS + "\","
                + " \"UserID\": \"7\", \"Name\": \"Reservaciones\", \"ActivityType\": 5, \"CanCaptureInformation\": true}}}]"), LicensedState.JID, new ChatMessage());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(today + " 20:00").getTime();
        backend.seed(new StringReader("{\"v2/places/place/p-14\": {\"placeId\": \"p-14\", \"displayName\": \"Torre Norte\", \"address\": \"Centro\", \"type\": \"COLO\","
                + " \"gallery\": [], \"placeCard\": [], \"day\": []},"
                + "\"api/InfoPlace\": {\"OperationSuccesful\": true, \"Detail\": {}},"
                + "\"v2/reservations/zones/p-14\": [{\"zoneId\": \"z-3\", \"placeId\": \"p-14\", \"description\": \"Sala A\", \"capacity\": 8, \"endTime\": \"23:00\", \"actions\": []}],"
                + "\"v2/pos/p-14/affiliations/types\": [{\"affiliationId\": \"a-2\", \"affiliationType\": \"PTE\", \"affiliationNumber\": \"7789\", \"businessName\": \"Torre Norte\", \"placeId\": \"p-14\"}],"
                + "\"v2/reservations/availability\": {\"zoneId\": \"z-3\", \"availability\": [\"" + today + " 20:00\"]},"
                + "\"v2/pos/p-14/items/service/true/z-3\": [],"
                + "\"v2/reservations/request\": {\"placeId\": \"p-14\", \"reservationCode\": \"R-78\", \"bookingDate\": \"" + start + "\", \"bookingEndDate\": \"" + (start + 3600000) + "\","
                + " \"noteRequest\": \"\", \"zone\": {\"jid\": \"sala@chat.example\", \"description\": \"Sala A\"}, \"placeOwnerJid\": \"torre@chat.example\", \"placeJids\": [],"
                + " \"toName\": \"Ana\", \"activityExtradataId\": \"x-2\", \"total_cost\": \"0\", \"reservationType\": {\"reservationTypeId\": \"rt-2\"}}}"));
        ReservationActivity activity = open("p-14", "COLO");
        for (int i = 0; i < 100 && !backend.requests().stream().anyMatch(r -> r.route.equals("v2/reservations/availability")); i++) settle(3);
        settle(5);
        ReservarFragment form = (ReservarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        RecyclerView times = form.getView().findViewById(R.id.horizontal_recycler_view_date);
        // The free times come with the availability answer, which a loaded machine may deliver late.
        for (int i = 0; i < 100 && (times.getAdapter() == null || times.getAdapter().getItemCount() == 0); i++) settle(4);
        times.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        times.layout(0, 0, 1080, 200);
        times.findViewHolderForAdapterPosition(0).itemView.performClick();
        form.getView().findViewById(R.id.btreserva).performClick();
        settle(6);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_aceptar).performClick();
        settle(7);
        assertEquals("Codigo de reservacion:R-78", ShadowToast.getTextOfLatestToast());
        assertTrue(DatabaseHelper.getActivityTable().getAllByCategoryID(RESERVATIONS).stream().anyMatch(a -> "Torre Norte".equals(a.getTitle())));
        assertEquals("com.belreto.en.RallaVikToDo.activity.HomeTabActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
