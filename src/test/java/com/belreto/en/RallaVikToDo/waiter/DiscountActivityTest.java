package com.belreto.en.RallaVikToDo.waiter;

import static org.junit.Assert.assertEquals;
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

/** Job 62: the waiter picks one of the place's discounts for a bill. */
@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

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
    public void fixedDiscountIsHandedBackToTheBill() throws Exception {
        // Job 62: the Intent PagoGrupalFragment's TipPaymentDialogListener builds.
        backend.seed(new StringReader("{\"v2/pos/p-30/descuento\": ["
                + "{\"descuentoId\": \"d-1\", \"descripcion\": \"Cortesía\", \"isPercentage\": false, \"isDateRange\": false, \"autorizacion\": false, \"isAmount\": true, \"amount\": 50},"
                + "{\"descuentoId\": \"d-2\", \"descripcion\": \"Gerente\", \"isPercentage\": true, \"descMin\": 5, \"descMax\": 20, \"isDateRange\": false, \"autorizacion\": true, \"isAmount\": false}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountActivity.class)
                .putExtra("placeId", "p-30").putExtra("amount", "300.00");
        DiscountActivity activity = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycleDiscount);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("d-1", shadowOf(activity).getResultIntent().getStringExtra("paymetFormCode"));
        assertEquals(50.0, Double.parseDouble(shadowOf(activity).getResultIntent().getStringExtra("amount").replace(',', '.')), 0.001);
    }
}
