package com.belreto.en.RallaVikToDo.waiter;

import static com.belreto.en.RallaVikToDo.waiter.PagoReservacionTest.amount;
import static com.belreto.en.RallaVikToDo.waiter.PagoReservacionTest.groupBill;
import static com.belreto.en.RallaVikToDo.waiter.PagoReservacionTest.openBill;
import static com.belreto.en.RallaVikToDo.waiter.PagoReservacionTest.payAllWith;
import static com.belreto.en.RallaVikToDo.waiter.PagoReservacionTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
import com.newland.me.StandInTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** On the terminal the waiter applies one of the place's discounts to the table's bill. */
@RunWith(RobolectricTestRunner.class)
public class DiscountActivityTest {

    private BackendStandIn backend;
    private String model;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply("isWaiter");
        model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "N900");
        StandInTerminal.attach();
    }

    @After
    public void tearDown() {
        StandInTerminal.detach();
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
        backend.stop();
    }

    @Test
    public void percentageDiscountOfTheBillIsRecorded() throws Exception {
        // "Pagar todo" on the 200.00 bill, option "Descuento": the place's discounts open for the balance.
        backend.seed(new StringReader("{\"v2/pos/p-59/descuento\": ["
                + "{\"descuentoId\": \"d-2\", \"descripcion\": \"Gerente\", \"isPercentage\": true, \"descMin\": 5, \"descMax\": 20,"
                + " \"isDateRange\": false, \"autorizacion\": false, \"isAmount\": false}]}"));
        PagoReservacion bill = openBill(backend);
        payAllWith(groupBill(bill), 2);
        Intent started = shadowOf(bill).getNextStartedActivityForResult().intent;
        DiscountActivity discounts = Robolectric.buildActivity(DiscountActivity.class, started).setup().get();
        RecyclerView list = discounts.findViewById(R.id.recycleDiscount);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog percent = ShadowDialog.getLatestDialog();

        // A harmless mistake first: 120 % is refused and the dialog stays.
        ((EditText) percent.findViewById(R.id.total_abono)).setText("120");
        percent.findViewById(R.id.button_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("La cantidad debe de menor del 100%", ShadowToast.getTextOfLatestToast());
        assertFalse(discounts.isFinishing());

        // 10 % of the bill's 200.00.
        ((EditText) percent.findViewById(R.id.total_abono)).setText("10");
        percent.findViewById(R.id.button_pay).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(discounts).getResultCode());
        Intent result = shadowOf(discounts).getResultIntent();
        assertEquals(20.0, amount(result.getStringExtra("amount")), 0.001);

        // Back on the bill the discount is recorded as a payment of the order group.
        shadowOf(bill).receiveResult(started, Activity.RESULT_OK, result);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.body.contains("Descuento")));
        assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("POST") && r.route.equals("v2/orders/payment")
                && r.body.contains("Descuento") && r.body.contains("d-2") && r.body.contains("20")));
    }
}
