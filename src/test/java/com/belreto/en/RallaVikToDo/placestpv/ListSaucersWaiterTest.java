package com.belreto.en.RallaVikToDo.placestpv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.Options;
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
import java.util.stream.Collectors;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The waiter takes an order on the phone: a table's menu, a dish grid, a dish added to the order. */
@RunWith(RobolectricTestRunner.class)
public class ListSaucersWaiterTest {

    private BackendStandIn backend;
    private ActivityController<TicketActivityLand> ticketScreen;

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

    /** Opens the place as open asks, waits for its menu from the backend and taps its first category: the screen that tap starts. */
    public static Intent firstCategory(BackendStandIn backend, Intent open) throws InterruptedException {
        ReservationActivity place = Robolectric.buildActivity(ReservationActivity.class, open).setup().get();
        for (int i = 0; i < 400 && backend.requests().size() < 2; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = place.getSupportFragmentManager().findFragmentById(R.id.fragment_place).getView().findViewById(R.id.recycler_view);
        layout(categories);
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(place).getNextStartedActivity();
    }

    @Test
    public void dishAddedFromTheGridCountsInTheOrder() throws Exception {
        // The table's menu as WaiterTableActivity's TableSelectCallback opens it.
        MenuFragment.cartItems.clear();
        backend.seed(new StringReader("{\"v2/places/place/p-20\": {\"placeId\": \"p-20\", \"displayName\": \"La Fonda\", \"type\": \"ORDN\", \"gallery\": []},"
                + "\"v2/orders/category/all/p-20\": [{\"menuCategoryId\": \"c-1\", \"categoryName\": \"Platos\", \"active\": \"true\", \"menu\": ["
                + "{\"menuId\": \"m-1\", \"placeId\": \"p-20\", \"dishName\": \"Sopa\", \"price\": \"80\", \"active\": \"true\", \"extras\": [], \"complements\": [], \"menuIngredients\": []},"
                + "{\"menuId\": \"m-2\", \"placeId\": \"p-20\", \"dishName\": \"Tacos\", \"price\": \"95\", \"active\": \"true\", \"extras\": [], \"complements\": [], \"menuIngredients\": []}]},"
                + "{\"menuCategoryId\": \"c-2\", \"categoryName\": \"Bebidas\", \"active\": \"false\", \"menu\": []}]}"));
        Intent table = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "p-20")
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList("ORDN")))
                .putExtra("origenAcces", 0).putExtra("type", "ORDN");
        Intent dishes = firstCategory(backend, table);

        ListSaucersWaiter grid = Robolectric.buildActivity(ListSaucersWaiter.class, dishes).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclemenu);
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.addItem).performClick();
        ShadowActivity.IntentForResult add = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(AddSaucersWaiterActivity.class.getName(), add.intent.getComponent().getClassName());

        // The dish screen adds two Tacos and answers.
        AddSaucersWaiterActivity dish = Robolectric.buildActivity(AddSaucersWaiterActivity.class, add.intent).setup().get();
        dish.findViewById(R.id.btAddItem).performClick();
        dish.findViewById(R.id.btAddItem).performClick();
        dish.findViewById(R.id.btAceptar).performClick();
        shadowOf(grid).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(dish).getResultIntent());
        assertEquals("Total $ 190.00", ((TextView) grid.findViewById(R.id.textview_precio)).getText().toString().replace(',', '.'));
        assertEquals(190.0, MenuFragment.total, 0.001);
        assertEquals("Tacos", MenuFragment.cartItems.get(0).getMenuItem().getDishName());
    }

    @Test
    public void comboWithFewerSaucesThanChargedIsAdded() throws Exception {
        // The combo charges its two dearest sauces (its drinks group after them charges none); the waiter ticks only one sauce and accepts.
        backend.seed(new StringReader("{\"v2/places/place/p-22\": {\"placeId\": \"p-22\", \"displayName\": \"La Fonda\", \"type\": \"ORDN\", \"gallery\": []},"
                + "\"v2/orders/category/all/p-22\": [{\"menuCategoryId\": \"c-1\", \"categoryName\": \"Platos\", \"active\": \"true\", \"menu\": ["
                + "{\"menuId\": \"m-4\", \"placeId\": \"p-22\", \"dishName\": \"Combo\", \"price\": \"100\", \"active\": \"true\", \"extras\": [], \"menuIngredients\": [],"
                + " \"complements\": [{\"complementGroupId\": \"g-1\", \"displayName\": \"Salsas\", \"minIngredients\": \"1\", \"maxIngredients\": \"2\", \"itemsToCharge\": 2,"
                + " \"promotion\": true, \"active\": \"true\", \"ingredients\": ["
                + "{\"complementIngredientsId\": \"ci-1\", \"complementGroupId\": \"g-1\", \"price\": 10, \"active\": \"true\", \"ingredient\": {\"name\": \"Verde\"}},"
                + "{\"complementIngredientsId\": \"ci-2\", \"complementGroupId\": \"g-1\", \"price\": 25, \"active\": \"true\", \"ingredient\": {\"name\": \"Roja\"}}]},"
                + " {\"complementGroupId\": \"g-2\", \"displayName\": \"Bebidas\", \"minIngredients\": \"0\", \"maxIngredients\": \"1\", \"itemsToCharge\": 0,"
                + " \"promotion\": false, \"active\": \"true\", \"ingredients\": ["
                + "{\"complementIngredientsId\": \"ci-8\", \"complementGroupId\": \"g-2\", \"price\": 30, \"active\": \"true\", \"ingredient\": {\"name\": \"Agua\"}},"
                + "{\"complementIngredientsId\": \"ci-9\", \"complementGroupId\": \"g-2\", \"price\": 30, \"active\": \"true\", \"ingredient\": {\"name\": \"Refresco\"}}]}]}]}]}"));
        Intent table = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "p-22")
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList("ORDN")))
                .putExtra("origenAcces", 0).putExtra("type", "ORDN");
        ListSaucersWaiter grid = Robolectric.buildActivity(ListSaucersWaiter.class, firstCategory(backend, table)).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclemenu);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addItem).performClick();
        ShadowActivity.IntentForResult add = shadowOf(grid).getNextStartedActivityForResult();

        AddSaucersWaiterActivity dish = Robolectric.buildActivity(AddSaucersWaiterActivity.class, add.intent).setup().get();
        RecyclerView sauces = dish.findViewById(R.id.recycleComplementos);
        layout(sauces);
        sauces.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btcollapse).performClick();
        layout(sauces);
        sauces.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cbName).performClick();
        // The sauces are closed and the drinks opened: the second drink shows unticked, and is ticked.
        sauces.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btcollapse).performClick();
        layout(sauces);
        sauces.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btcollapse).performClick();
        layout(sauces);
        CheckBox refresco = sauces.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.cbName);
        assertFalse(refresco.isChecked());
        refresco.performClick();
        dish.findViewById(R.id.btAddItem).performClick();
        dish.findViewById(R.id.btAceptar).performClick();
        shadowOf(grid).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(dish).getResultIntent());
        assertEquals("Total $ 125.00", ((TextView) grid.findViewById(R.id.textview_precio)).getText().toString().replace(',', '.'));
        assertEquals("Combo", MenuFragment.cartItems.get(0).getMenuItem().getDishName());
        assertEquals(Arrays.asList("Roja", "Refresco"), MenuFragment.cartItems.get(0).getExtraItems().stream().map(Options::getFirstValue).collect(Collectors.toList()));
    }

    @Test
    public void tabletOrderKeepsItsChargedComplementsOnTheTicket() throws Exception {
        // On the tablet: a combo charges its two dearest sauces of three (its drinks group after them charges none); the ticket lists them with their prices.
        LicensedState.apply("isLandscape", "isLandLayout");
        MenuFragment.cartItems.clear();
        MenuFragment.total = MenuFragment.subtotal = 0;
        backend.seed(new StringReader("{\"v2/places/place/p-21\": {\"placeId\": \"p-21\", \"displayName\": \"La Fonda\", \"type\": \"ORDN\", \"gallery\": []},"
                + "\"v2/orders/category/all/p-21\": [{\"menuCategoryId\": \"c-1\", \"categoryName\": \"Platos\", \"active\": \"true\", \"menu\": ["
                + "{\"menuId\": \"m-3\", \"placeId\": \"p-21\", \"dishName\": \"Combo\", \"price\": \"100\", \"active\": \"true\", \"extras\": [], \"menuIngredients\": [],"
                + " \"complements\": [{\"complementGroupId\": \"g-1\", \"displayName\": \"Salsas\", \"minIngredients\": \"0\", \"maxIngredients\": \"3\", \"itemsToCharge\": 2,"
                + " \"promotion\": true, \"active\": \"true\", \"ingredients\": ["
                + "{\"complementIngredientsId\": \"ci-1\", \"complementGroupId\": \"g-1\", \"price\": 10, \"active\": \"true\", \"ingredient\": {\"name\": \"Verde\"}},"
                + "{\"complementIngredientsId\": \"ci-2\", \"complementGroupId\": \"g-1\", \"price\": 25, \"active\": \"true\", \"ingredient\": {\"name\": \"Roja\"}},"
                + "{\"complementIngredientsId\": \"ci-3\", \"complementGroupId\": \"g-1\", \"price\": 15, \"active\": \"true\", \"ingredient\": {\"name\": \"Mole\"}}]},"
                + " {\"complementGroupId\": \"g-2\", \"displayName\": \"Bebidas\", \"minIngredients\": \"0\", \"maxIngredients\": \"1\", \"itemsToCharge\": 0,"
                + " \"promotion\": false, \"active\": \"true\", \"ingredients\": ["
                + "{\"complementIngredientsId\": \"ci-9\", \"complementGroupId\": \"g-2\", \"price\": 30, \"active\": \"true\", \"ingredient\": {\"name\": \"Agua\"}}]}]}]}]}"));
        Intent table = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class)
                .putExtra("coordenadas", "19.4,-99.1").putExtra("placeId", "p-21")
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList("ORDN")))
                .putExtra("origenAcces", 0).putExtra("type", "ORDN");
        Intent started = firstCategory(backend, table);
        ListSaucersWaiterLand grid = Robolectric.buildActivity(ListSaucersWaiterLand.class, started).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclemenu);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addItem).performClick();
        ShadowActivity.IntentForResult add = shadowOf(grid).getNextStartedActivityForResult();

        // The dish screen: the sauces group is opened and all three are ticked; one plate is accepted.
        AddSaucersWaiterActivityLand dish = Robolectric.buildActivity(AddSaucersWaiterActivityLand.class, add.intent).setup().get();
        RecyclerView sauces = dish.findViewById(R.id.recycleComplementos);
        layout(sauces);
        sauces.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btcollapse).performClick();
        layout(sauces);
        for (int i = 1; i <= 3; i++) sauces.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.cbName).performClick();
        dish.findViewById(R.id.btAddItem).performClick();
        dish.findViewById(R.id.btAceptar).performClick();
        shadowOf(grid).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(dish).getResultIntent());

        // The ticket shows the charged sauces with their prices; a second plate from its row keeps the 16 % IVA split.
        grid.findViewById(R.id.layout_carrito).performClick();
        ticketScreen = Robolectric.buildActivity(TicketActivityLand.class, shadowOf(grid).getNextStartedActivity()).setup();
        TicketActivityLand ticket = ticketScreen.get();
        RecyclerView rows = ticket.findViewById(R.id.recycler_view);
        layout(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Con: Verde,Roja ($ 25.00),Mole ($ 15.00)", ((TextView) row.findViewById(R.id.txt_opciones)).getText().toString());
        row.findViewById(R.id.bt_addItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$ 240.00", ((TextView) ticket.findViewById(R.id.txt_total)).getText().toString().replace(',', '.'));
        assertEquals("$ 33.10", ((TextView) ticket.findViewById(R.id.txt_iva)).getText().toString().replace(',', '.'));
    }
}
