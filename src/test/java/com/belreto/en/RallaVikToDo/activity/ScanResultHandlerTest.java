package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.businessplaces.PayCartWine;
import com.belreto.en.RallaVikToDo.businessplaces.WineCellarPlaceActivity;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * From the scanner's hand-off (the scan head is hardware): a scanned contact token is dispatched by the home
 * to the token-consuming service with the token read from the code (up to the request: the stand-in echoes a post,
 * not the service's answer, the contact's jid).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultHandlerTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    /** The home as the app opens it, handed the scanned code; the screen the home then starts. */
    private static Intent scanAtHome(String code) throws InterruptedException {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        home.writeResult(code);
        Intent opened = null;
        for (int i = 0; i < 400 && opened == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(home).getNextStartedActivity();
        }
        return opened;
    }

    @Test
    public void scannedTokenIsSentToBeConsumed() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();

        home.writeResult("token:tk-58120|ana");
        shadowOf(Looper.getMainLooper()).idle();
        BackendStandIn.Request sent = null;
        for (int i = 0; i < 400 && sent == null; i++) {
            Thread.sleep(50);
            synchronized (backend.requests()) {
                for (BackendStandIn.Request r : backend.requests()) if (r.route.contains("qrToken/consume")) sent = r;
            }
        }
        assertTrue(sent != null && sent.body.contains("tk-58120") && sent.body.contains("qr@mail.example"));
        // the answer (the contact's jid) comes from the real service; the stand-in only echoes the post
    }

    @Test // wine item: a scanned item code opens its sheet with name and price; two bottles go to the cart
    public void scannedWineItemOpensItsSheet() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"acme/cloud/restaurantes/v2/pos/item/qr/VINO-12\": {\"itemId\": \"12\", \"placeId\": \"4301\"},"
                + "\"v2/pos/4301/item/12\": {\"itemId\": \"12\", \"description\": \"Malbec Reserva\", \"price\": \"$ 350\", \"sku\": \"MR-750\","
                + "\"images\": [], \"attributes\": [{\"attribute\": {\"value\": \"Tinto\"}}]}}"));
        Intent opened = scanAtHome("todo:83|VINO-12");
        assertEquals(WineCellarPlaceActivity.class.getName(), opened.getComponent().getClassName());
        WineCellarPlaceActivity item = Robolectric.buildActivity(WineCellarPlaceActivity.class, opened).setup().get();
        TextView price = item.findViewById(R.id.txt_price);
        for (int i = 0; i < 400 && price.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Malbec Reserva", ((TextView) item.findViewById(R.id.txt_nameItem)).getText().toString());
        assertEquals("Precio: $ 350.00", price.getText().toString());
        assertEquals("• Tinto", ((TextView) item.findViewById(com.belreto.bsdn900wallet.R.id.title)).getText().toString());

        item.findViewById(R.id.addItemproduct).performClick();
        item.findViewById(R.id.addItemproduct).performClick();
        item.findViewById(R.id.btadd_carrito).performClick();
        assertEquals("2", ((TextView) item.findViewById(R.id.badge_textview)).getText().toString());
    }

    @Test // cart pay: on the operator's terminal a scanned cart opens its payment; one more bottle doubles the line and the total
    public void scannedCartShowsItsTotal() throws Exception {
        LicensedState.apply("isOperator");
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/pos/cart/9\": {\"id\": 9, \"cartItems\": [{\"quantity\": 1, \"itemPosDto\": {\"itemId\": \"12\", \"description\": \"Malbec Reserva\", \"price\": \"100\"}}]}}"));
        String model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        try {
            HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
            home.writeResult("todo:82|9|4301");
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(PayCartWine.class.getName(), opened.getComponent().getClassName());
            PayCartWine cart = Robolectric.buildActivity(PayCartWine.class, opened).setup().get();
            TextView total = cart.findViewById(R.id.txt_total);
            for (int i = 0; i < 400 && total.getText().length() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("$ 100.00", total.getText().toString().replace(',', '.'));
            RecyclerView lines = cart.findViewById(R.id.recycler_cart_wine);
            lines.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            lines.layout(0, 0, 1080, 1920);
            lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_addItem).performClick();
            assertEquals("$ 200.00", total.getText().toString().replace(',', '.'));
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        }
    }

    @Test // wine item: a quantity the user cleared counts as none, so the plus button starts again from 1
    public void clearedWineQuantityStartsAgainFromOne() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"acme/cloud/restaurantes/v2/pos/item/qr/VINO-12\": {\"itemId\": \"12\", \"placeId\": \"4301\"}}"));
        Intent opened = scanAtHome("todo:83|VINO-12");
        WineCellarPlaceActivity item = Robolectric.buildActivity(WineCellarPlaceActivity.class, opened).setup().get();
        EditText quantity = item.findViewById(R.id.input_cantidad);
        quantity.setText("");
        item.findViewById(R.id.addItemproduct).performClick();
        assertEquals("1", quantity.getText().toString());
    }

    @Test // table code in chat mode: a table with no open activity opens its place's ordering screen
    public void scannedTableWithoutActivityOpensOrdering() throws Exception {
        LicensedState.apply("isChatMode");
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/orders/place/uuid\": {\"placeId\": \"4301\","
                + " \"geolocation\": \"19.43,-99.13\", \"ordersGroup\": \"G1\"}}"));
        Intent opened = scanAtHome("todo:78|B1|T4");
        assertEquals(ReservationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4301", opened.getStringExtra("placeId"));
    }
}
