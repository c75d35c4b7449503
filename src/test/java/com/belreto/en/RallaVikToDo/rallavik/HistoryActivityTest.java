package com.belreto.en.RallaVikToDo.rallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.waiter.TicketActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** A place's order history (its clock) and reservation history (its history button) show what the backend holds; a tapped order opens its ticket. */
@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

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

    private void settle(String route) throws Exception {
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals(route)); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void placeClockShowsTheUsersOrders() throws Exception {
        // An order place without delivery methods, as PlacesAdapter's ContinueDialogListener opens it (its clock shows).
        backend.seed(new StringReader("{\"v2/places/place/p-10\": {\"placeId\": \"p-10\", \"displayName\": \"La Fonda\", \"logo\": \"http://127.0.0.1/fonda.png\", \"type\": \"ORDN\", \"gallery\": []},"
                + "\"v2/orders/history/p-10\": {\"content\": [{\"orderId\": \"o-1\", \"orderDate\": \"1766080800000\", \"jid\": \"" + LicensedState.JID + "\","
                + " \"place\": {\"placeId\": \"p-10\", \"displayName\": \"La Fonda\", \"flowers\": false},"
                + " \"orderDetail\": [{\"qty\": \"2\", \"orderExtras\": [], \"menu\": {\"menuId\": \"m-1\", \"placeId\": \"p-10\", \"dishName\": \"Enchiladas\", \"price\": \"120\"}},"
                + " {\"qty\": \"1\", \"orderExtras\": [], \"menu\": {\"menuId\": \"m-2\", \"placeId\": \"p-10\", \"dishName\": \"Agua\", \"price\": \"35\"}}], \"delivery\": {\"description\": \"Recoger pedido\"}}]}}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "p-10").putExtra("placetype", "ORDN")
                .putExtra("origenAcces", 0).putExtra("type", "ORDN");
        ReservationActivity place = Robolectric.buildActivity(ReservationActivity.class, open).setup().get();
        settle("v2/places/place/p-10");
        place.findViewById(R.id.reloj).performClick();

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(place).getNextStartedActivity()).setup().get();
        settle("v2/orders/history/p-10");
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/history/p-10") && r.body.contains("\"jid\":\"" + LicensedState.JID + "\"")));
        View order = row(history.findViewById(R.id.recycler_view));
        assertEquals("La Fonda", ((TextView) order.findViewById(R.id.title)).getText().toString());
        assertEquals("Costo: $ 275.00", ((TextView) order.findViewById(R.id.precio)).getText().toString().replace(',', '.'));

        // A tap on the order opens its ticket with the order's lines and cost.
        order.performClick();
        ActivityController<TicketActivity> ticket = Robolectric.buildActivity(TicketActivity.class, shadowOf(history).getNextStartedActivity()).setup();
        View line = row(ticket.get().findViewById(R.id.recycler_view));
        assertEquals("Enchiladas", ((TextView) line.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("2", ((TextView) line.findViewById(R.id.txt_numPlatillos)).getText().toString());
        assertEquals("$ 275.00", ((TextView) ticket.get().findViewById(R.id.txt_total)).getText().toString().replace(',', '.'));
        ticket.pause().stop().destroy(); // an open ticket would keep taking later tests' bus events
    }

    @Test
    public void ordersThatArriveWhileAwayShowOnReturn() throws Exception {
        // The user leaves the order history while it loads and comes back once the reply is in.
        backend.seed(new StringReader("{\"v2/places/place/p-11\": {\"placeId\": \"p-11\", \"displayName\": \"La Fonda\", \"type\": \"ORDN\", \"gallery\": []},"
                + "\"v2/orders/history/p-11\": {\"content\": [{\"orderId\": \"o-2\", \"orderDate\": \"1766080800000\", \"jid\": \"" + LicensedState.JID + "\","
                + " \"place\": {\"placeId\": \"p-11\", \"displayName\": \"La Fonda\", \"flowers\": false},"
                + " \"orderDetail\": [{\"qty\": \"1\", \"orderExtras\": [], \"menu\": {\"menuId\": \"m-2\", \"placeId\": \"p-11\", \"dishName\": \"Agua\", \"price\": \"35\"}}], \"delivery\": {\"description\": \"Recoger pedido\"}}]}}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "p-11").putExtra("placetype", "ORDN")
                .putExtra("origenAcces", 0).putExtra("type", "ORDN");
        ReservationActivity place = Robolectric.buildActivity(ReservationActivity.class, open).setup().get();
        settle("v2/places/place/p-11");
        place.findViewById(R.id.reloj).performClick();

        ActivityController<HistoryActivity> history;
        android.app.Dialog loading;
        synchronized (backend) { // the stand-in answers once the screen is left
            history = Robolectric.buildActivity(HistoryActivity.class, shadowOf(place).getNextStartedActivity()).setup();
            loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("v2/orders/history/p-11")); i++) Thread.sleep(50);
            history.pause().stop();
        }
        settle("v2/orders/history/p-11");
        history.restart().start().resume();
        assertTrue(!loading.isShowing());
        View order = row(history.get().findViewById(R.id.recycler_view));
        assertEquals("Costo: $ 35.00", ((TextView) order.findViewById(R.id.precio)).getText().toString().replace(',', '.'));
        history.pause().stop().destroy();
    }

    @Test
    public void historyButtonShowsThePlacesReservations() throws Exception {
        // A reservation place as PlacesAdapter's PlaceClickListener opens it; its history button lists the reservations.
        backend.seed(new StringReader("{\"v2/places/place/15\": {\"placeId\": \"15\", \"displayName\": \"El Patio\", \"logo\": \"http://127.0.0.1/patio.png\", \"type\": \"RSVP\","
                + " \"gallery\": [], \"placeCard\": [], \"day\": []},"
                + "\"v2/reservations/history/15\": {\"content\": [{\"reservationCode\": \"R-77\", \"formattedDate\": \"20261220\", \"zone\": {\"description\": \"Salón\"}}]}}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "15")
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList("RSVP")))
                .putExtra("origenAcces", 0).putExtra("type", "RSVP").putExtra("zona", "0");
        ReservationActivity place = Robolectric.buildActivity(ReservationActivity.class, open).setup().get();
        settle("v2/places/place/15");
        place.findViewById(R.id.placesHistorial).performClick();

        HistoryReservasActivity history = Robolectric.buildActivity(HistoryReservasActivity.class, shadowOf(place).getNextStartedActivity()).setup().get();
        settle("v2/reservations/history/15");
        View reservation = row(history.findViewById(R.id.reclycle_history));
        assertEquals("Codigo de reserva: R-77", ((TextView) reservation.findViewById(R.id.txt_codigo)).getText().toString());
        assertEquals("Fecha: 2026/12/20", ((TextView) reservation.findViewById(R.id.txt_fecha)).getText().toString());
        assertEquals("Zona: Salón", ((TextView) reservation.findViewById(R.id.txt_zona)).getText().toString());
        history.findViewById(R.id.regresar).performClick();
        assertTrue(history.isFinishing());
    }
}
