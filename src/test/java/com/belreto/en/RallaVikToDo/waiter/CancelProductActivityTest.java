package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

/** Once the supervisor's PIN is accepted, the waiter cancels a product of the bill with a reason. */
@RunWith(RobolectricTestRunner.class)
public class CancelProductActivityTest {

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
    public void checkedProductIsCancelledWithTheChosenReason() throws Exception {
        // The Intent PagoGrupalFragment (after the PIN, PagoGrupalInputCallback) builds.
        backend.seed(new StringReader("{\"v2/pos/p-61/cancelacion\": [{\"motivoId\": \"m-1\", \"placeId\": \"p-61\", \"description\": \"Error de captura\"}],"
                + " \"v2/orders/orderDetail/cancelItem\": {\"status\": \"ok\"}}"));
        String group = "{\"name\": \"Ana\", \"jid\": \"ana@chat.example\", \"orderId\": 61, \"productCarritoList\": ["
                + "{\"phone\": \"det-61\", \"count\": 1, \"customerName\": \"80.0\", \"menuItem\": {\"dishName\": \"Sopa\"}}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelProductActivity.class)
                .putExtra("prodcutos", group).putExtra("placeId", "p-61").putExtra("activityId", "a-61");
        CancelProductActivity activity = Robolectric.buildActivity(CancelProductActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("v2/pos/p-61/cancelacion")); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error de captura", activity.getSpinner().getSelectedItem().toString());

        RecyclerView list = activity.findViewById(R.id.recycle_cancel);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_item_service_name).performClick();
        shadowOf(activity).clickMenuItem(R.id.aceptar);
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("v2/orders/orderDetail/cancelItem")); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("v2/orders/orderDetail/cancelItem")
                && r.body.contains("det-61") && r.body.contains("m-1")));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
