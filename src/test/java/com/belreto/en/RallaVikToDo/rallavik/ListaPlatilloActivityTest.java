package com.belreto.en.RallaVikToDo.rallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.location.AddressLocationsTask;
import com.belreto.en.RallaVikToDo.location.ShareLocationActivity;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.placestpv.ListSaucersWaiterTest;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.en.RallaVikToDo.ui.BottomsheetdialogPayFragment;
import com.belreto.en.RallaVikToDo.waiter.TicketActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** A bouquet from a flower shop's menu goes to the cart with a card carrying a dedication. */
@RunWith(RobolectricTestRunner.class)
public class ListaPlatilloActivityTest {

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
        // The cart is shared (static); leaving the place empties it in the app (ReservationActivity.endActivity).
        MenuFragment.cartItems.clear();
        MenuFragment.total = MenuFragment.subtotal = 0;
        MenuFragment.badgeCount = 0;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void addedBouquetShowsOnThePlacesTotalAndSubtotal() throws Exception {
        // A bouquet added from the shop's list shows on the place's cart labels, each on its own.
        MenuFragment.cartItems.clear();
        backend.seed(new StringReader("{\"v2/places/place/p-31\": {\"placeId\": \"p-31\", \"displayName\": \"Florería Lirio\", \"type\": \"FLWR\", \"gallery\": []},"
                + "\"v2/orders/category/all/p-31\": [{\"menuCategoryId\": \"c-9\", \"categoryName\": \"Ramos\", \"active\": \"true\", \"menu\": ["
                + "{\"menuId\": \"m-9\", \"placeId\": \"p-31\", \"dishName\": \"Ramo de rosas\", \"price\": \"450\", \"active\": \"true\","
                + " \"extras\": [], \"complements\": [], \"menuIngredients\": []}]}]}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "p-31")
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList("FLWR")))
                .putExtra("origenAcces", 0).putExtra("type", "FLWR");
        ActivityController<ListaPlatilloActivity> list = Robolectric.buildActivity(ListaPlatilloActivity.class, ListSaucersWaiterTest.firstCategory(backend, open)).setup();
        RecyclerView bouquets = list.get().findViewById(R.id.recyclemenu);
        layout(bouquets);
        bouquets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addItem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Total:$ 450.00", MenuFragment.totalView.getText().toString().replace(',', '.'));
        assertEquals("Subtotal:$ 450.00", MenuFragment.subtotalView.getText().toString().replace(',', '.'));
        list.pause().stop().destroy(); // a list left listening would take the next tests' cart taps too
    }

    @Test
    public void bouquetGetsADedicationCard() throws Exception {
        // A flower shop as PlacesAdapter's DeliveryCheckCallback opens it (it stores the place's delivery types).
        MenuFragment.cartItems.clear();
        AppPreferences.setDelivery("Envío a domicilio\n");
        backend.seed(new StringReader("{\"v2/places/place/p-30\": {\"placeId\": \"p-30\", \"displayName\": \"Florería Lirio\", \"type\": \"FLWR\", \"gallery\": []},"
                + "\"v2/orders/category/all/p-30\": [{\"menuCategoryId\": \"c-9\", \"categoryName\": \"Ramos\", \"active\": \"true\", \"picUrl\": \"http://127.0.0.1/ramos.png\", \"menu\": ["
                + "{\"menuId\": \"m-9\", \"placeId\": \"p-30\", \"dishName\": \"Ramo de rosas\", \"description\": \"12 rosas\", \"price\": \"450\", \"active\": \"true\","
                + " \"extras\": [], \"complements\": [], \"menuIngredients\": []}]}]}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "p-30")
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList("FLWR")))
                .putExtra("origenAcces", 0).putExtra("type", "FLWR").putExtra("delivety", "Envío a domicilio\n");
        Intent started = ListSaucersWaiterTest.firstCategory(backend, open);

        // The shop's bouquets: one is added (one bouquet a card) and the card or place choice comes up.
        ListaPlatilloActivity flowers = Robolectric.buildActivity(ListaPlatilloActivity.class, started).setup().get();
        RecyclerView bouquets = flowers.findViewById(R.id.recyclemenu);
        layout(bouquets);
        bouquets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addItem).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.aceptar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ramo de rosas", MenuFragment.cartItems.get(0).getMenuItem().getDishName());
        Dialog choice = ShadowDialog.getLatestDialog();
        assertEquals("Tarjeta con dedicatoria", ((TextView) ((ViewGroup) choice.findViewById(R.id.layout_card)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, choice.findViewById(R.id.button_cancelar).getVisibility());
        choice.findViewById(R.id.layout_card).performClick();
        ShadowActivity.IntentForResult editor = shadowOf(flowers).getNextStartedActivityForResult();

        // The card editor: a dedication is written and the card saved.
        FlowersCardActivity card = Robolectric.buildActivity(FlowersCardActivity.class, editor.intent).setup().visible().get();
        card.findViewById(R.id.add_text).performClick();
        AlertDialog text = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) text.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Feliz cumpleaños, Ana");
        text.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.save_card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(flowers).receiveResult(editor.intent, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());

        // The bouquet carries the card; the choice comes back for the delivery place only.
        OrderDraft bouquet = MenuFragment.cartItems.get(0);
        assertTrue(bouquet.getSent() && bouquet.getPhotoFile().getName().endsWith(".png") && bouquet.getPhotoFile().length() > 0);
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, next.findViewById(R.id.layout_card).getVisibility());
        assertEquals(View.VISIBLE, next.findViewById(R.id.layout_location).getVisibility());
        assertEquals("Lugar de entrega", ((TextView) ((ViewGroup) next.findViewById(R.id.layout_location)).getChildAt(0)).getText().toString());
        next.findViewById(R.id.layout_location).performClick();
        ShadowActivity.IntentForResult where = shadowOf(flowers).getNextStartedActivityForResult();

        // The delivery form: saved with no address it asks for one; the address comes from the place picker at the user's fix.
        DeliveryDataActivity delivery = Robolectric.buildActivity(DeliveryDataActivity.class, where.intent).setup().visible().get();
        ((EditText) delivery.findViewById(R.id.input_from)).setText("Luis");
        ((EditText) delivery.findViewById(R.id.input_for)).setText("Ana");
        ((EditText) delivery.findViewById(R.id.input_referencia)).setText("Casa azul");
        shadowOf(delivery).clickMenuItem(R.id.menu_save_location);
        assertEquals("Agregue una dirección de entrega", ShadowToast.getTextOfLatestToast());
        assertTrue(!delivery.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        delivery.findViewById(R.id.txt_ubication).performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(19.4270);
        here.setLongitude(-99.1677);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(delivery).getNextStartedActivityForResult();
        backend.seed(new StringReader("{\"maps/api/geocode/json\":{\"results\":[{\"formatted_address\":\"Av. Reforma 222, Juárez, CDMX\"}]}}"));
        AddressLocationsTask.restAddressLocations = backend.url() + "maps/api/geocode/json?"; // the geocoder's host, faked
        ShareLocationActivity picker = Robolectric.buildActivity(ShareLocationActivity.class, pick.intent).setup().visible().get();
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("maps/api/geocode/json")); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.btnSetLocation).performClick();
        shadowOf(delivery).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(delivery).clickMenuItem(R.id.menu_save_location);
        shadowOf(flowers).receiveResult(where.intent, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());
        assertEquals("Av. Reforma 222, Juárez", bouquet.getCallback().getAddressLine1());

        // The cart opens the ticket; paying in cash (with a card kept in the vault) sends the order: "Cuenta pagada".
        BovedaCard saved = new BovedaCard();
        saved.setActivityId("card-49");
        saved.setTitle("Ana Lopez");
        saved.setDescription("Nomina");
        saved.setGroupName("DEBITO");
        saved.setPlaceId("1");
        saved.setStartTime("VISA");
        saved.setEndTime("Banco 49");
        saved.setNote("1111");
        DatabaseHelper.getBovedaCardTable().insert(saved);
        flowers.findViewById(R.id.layout_carrito).performClick();
        ActivityController<TicketActivity> ticketScreen = Robolectric.buildActivity(TicketActivity.class, shadowOf(flowers).getNextStartedActivity()).setup().visible();
        TicketActivity ticket = ticketScreen.get();
        shadowOf(ticket).clickMenuItem(R.id.pay);
        shadowOf(Looper.getMainLooper()).idle();
        BottomsheetdialogPayFragment sheet = (BottomsheetdialogPayFragment) ticket.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof BottomsheetdialogPayFragment).findFirst().get();
        sheet.getView().findViewById(R.id.rButton_efectivo).performClick();
        sheet.getView().findViewById(R.id.pay).performClick();
        for (int i = 0; i < 400 && !"Cuenta pagada".equals(ShadowToast.getTextOfLatestToast()); i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        assertEquals("Cuenta pagada", ShadowToast.getTextOfLatestToast());
        String order = backend.requests().stream().filter(r -> r.body.contains("Av. Reforma 222, Juárez") && r.body.contains("m-9")).findFirst().get().body;
        assertTrue(order, order.contains("\"senderName\":\"Luis\"") && order.contains("\"reference\":\"Casa azul\""));
        ticketScreen.pause().stop().destroy(); // a ticket left listening would take the next tests' cart taps too
    }

}
