package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.placestpv.AddSaucersWaiterActivity;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import testsupport.LicensedState;

/** Job 47: a customer adds a dish to the cart and checks the order out (on to the delivery details). */
@RunWith(RobolectricTestRunner.class)
public class TicketActivityTest {

    @Test
    public void dishAddedToCartChecksOutToDeliveryDetails() throws Exception {
        // Job 47
        LicensedState.apply();
        MenuFragment.cartItems.clear();
        // The place's delivery types, as PlacesAdapter's DeliveryCheckCallback stores them.
        AppPreferences.setDelivery("Servicio a domicilio\n");
        // The Intent ListSaucersWaiter builds for a tapped dish.
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddSaucersWaiterActivity.class)
                .putExtra("itemMenu", "{\"menuId\": \"m-1\", \"placeId\": \"p-10\", \"dishName\": \"Enchiladas\", \"price\": \"120\","
                        + " \"menuCategoryId\": \"c-1\", \"active\": \"true\", \"extras\": [], \"complements\": [], \"menuIngredients\": []}")
                .putExtra("type", "ORDN").putExtra("position", 0);
        Activity dish = Robolectric.buildActivity(AddSaucersWaiterActivity.class, add).setup().get();
        dish.findViewById(R.id.btAddItem).performClick();
        dish.findViewById(R.id.btAceptar).performClick();
        ShadowActivity shadowDish = shadowOf(dish);
        assertEquals(Activity.RESULT_OK, shadowDish.getResultCode());
        assertEquals(120.0, shadowDish.getResultIntent().getDoubleExtra("amout", 0), 0.001);
        assertEquals(1, MenuFragment.cartItems.size());
        MenuFragment.total = 120.0;

        // The cart, as ListSaucersWaiter opens it; "pay" goes on to the delivery details.
        Intent cart = new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class)
                .putExtra("origen", "carrito").putExtra("type", "ORDN");
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class, cart).setup().get();
        shadowOf(ticket).clickMenuItem(R.id.pay);
        Intent next = shadowOf(ticket).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.placestpv.DetailShippingActivity", next.getComponent().getClassName());
        assertEquals("Servicio a domicilio", next.getStringExtra("typeDelivery"));
        assertTrue(next.getStringExtra("total").contains("120"));
    }
}
