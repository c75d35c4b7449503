package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.placestpv.AddSaucersWaiterActivity;
import com.belreto.en.RallaVikToDo.placestpv.ListSaucersWaiter;
import com.belreto.en.RallaVikToDo.placestpv.ListSaucersWaiterTest;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** A customer adds a dish from a place's menu to the cart and checks the order out (on to the delivery details). */
@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest {

    private BackendStandIn backend;
    private ActivityController<TicketActivity> ticketScreen;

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
        // The ticket listens for cart changes on the bus until it stops.
        if (ticketScreen != null) ticketScreen.pause().stop().destroy();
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
    public void dishAddedToCartChecksOutToDeliveryDetails() throws Exception {
        // The order place as PlacesAdapter's DeliveryCheckCallback opens it (it stores the place's delivery types).
        MenuFragment.cartItems.clear();
        MenuFragment.total = MenuFragment.subtotal = 0;
        AppPreferences.setDelivery("Servicio a domicilio\n");
        backend.seed(new StringReader("{\"v2/places/place/p-40\": {\"placeId\": \"p-40\", \"displayName\": \"La Fonda\", \"type\": \"ORDN\", \"gallery\": []},"
                + "\"v2/orders/category/all/p-40\": [{\"menuCategoryId\": \"c-1\", \"categoryName\": \"Platos\", \"active\": \"true\", \"menu\": ["
                + "{\"menuId\": \"m-1\", \"placeId\": \"p-40\", \"dishName\": \"Enchiladas\", \"price\": \"120\", \"active\": \"true\", \"extras\": [], \"complements\": [], \"menuIngredients\": []}]}]}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "p-40")
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList("ORDN")))
                .putExtra("origenAcces", 0).putExtra("type", "ORDN").putExtra("delivety", "Servicio a domicilio\n");
        Intent started = ListSaucersWaiterTest.firstCategory(backend, open);
        ListSaucersWaiter grid = Robolectric.buildActivity(ListSaucersWaiter.class, started).setup().get();
        RecyclerView dishes = grid.findViewById(R.id.recyclemenu);
        layout(dishes);
        dishes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addItem).performClick();
        ShadowActivity.IntentForResult add = shadowOf(grid).getNextStartedActivityForResult();

        // The dish screen: accepting before counting a plate answers nothing; one plate is counted and accepted.
        AddSaucersWaiterActivity dish = Robolectric.buildActivity(AddSaucersWaiterActivity.class, add.intent).setup().get();
        assertEquals("0", ((TextView) dish.findViewById(R.id.numPlatillos)).getText().toString());
        dish.findViewById(R.id.btAceptar).performClick();
        assertNull(shadowOf(dish).getResultIntent());
        dish.findViewById(R.id.btAddItem).performClick();
        dish.findViewById(R.id.btAceptar).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dish).getResultCode());
        shadowOf(grid).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(dish).getResultIntent());
        assertEquals("Total $ 120.00", ((TextView) grid.findViewById(R.id.textview_precio)).getText().toString().replace(',', '.'));

        // The cart bar opens the ticket; "pay" goes on to the delivery details with the total.
        grid.findViewById(R.id.layout_carrito).performClick();
        ticketScreen = Robolectric.buildActivity(TicketActivity.class, shadowOf(grid).getNextStartedActivity()).setup();
        TicketActivity ticket = ticketScreen.get();
        // A second plate from the ticket's row: 240.00 holds 16 % IVA (33.10), as when the ticket opened.
        RecyclerView rows = ticket.findViewById(R.id.recycler_view);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_addItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$ 33.10", ((TextView) ticket.findViewById(R.id.txt_iva)).getText().toString().replace(',', '.'));
        assertEquals("$ 206.90", ((TextView) ticket.findViewById(R.id.txt_subtotal)).getText().toString().replace(',', '.'));
        shadowOf(ticket).clickMenuItem(R.id.pay);
        Intent next = shadowOf(ticket).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.placestpv.DetailShippingActivity", next.getComponent().getClassName());
        assertEquals("Servicio a domicilio", next.getStringExtra("typeDelivery"));
        assertTrue(next.getStringExtra("total").contains("240"));
    }
}
