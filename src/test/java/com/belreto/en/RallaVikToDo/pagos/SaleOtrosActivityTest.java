package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Pay with another payment form (the place's forms but cash and PROSA), returned to the bill. */
@RunWith(RobolectricTestRunner.class)
public class SaleOtrosActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void voucherPaymentIsReturnedWithItsFormAndFolio() throws Exception {
        LicensedState.apply();
        backend.seed(new StringReader("{\"v2/places/payment-form/place/place-79\": ["
                + "{\"code\": \"CASH\", \"description\": \"Efectivo\"}, {\"code\": \"VALES\", \"description\": \"Vales\"},"
                + "{\"code\": \"PROSA\", \"description\": \"Tarjeta\"}]}"));
        Intent intent = new Intent().putExtra("monto", "250.00").putExtra("placeId", "place-79")
                .putExtra("paymentFormCode", "").putExtra("folio", "");
        SaleOtrosActivity activity = Robolectric.buildActivity(SaleOtrosActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        Spinner forms = activity.findViewById(R.id.spinner);
        assertEquals(backend.requests().get(0).route, 1, forms.getAdapter().getCount());
        ((EditText) activity.findViewById(R.id.inputFolio)).setText("F-123");
        activity.findViewById(R.id.saleBack).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("VALES", shadow.getResultIntent().getStringExtra("traceNumber"));
        assertEquals("250.00", shadow.getResultIntent().getStringExtra("amount"));
        assertEquals("F-123", shadow.getResultIntent().getStringExtra("authorizationCode"));
    }

    @Test
    public void presetFormIsTheOnlyOneOffered() throws Exception {
        // A bill that names its payment form offers only that form.
        LicensedState.apply();
        backend.seed(new StringReader("{\"v2/places/payment-form/place/place-79b\": ["
                + "{\"code\": \"VALES\", \"description\": \"Vales\"}, {\"code\": \"TRANSF\", \"description\": \"Transferencia\"}]}"));
        Intent intent = new Intent().putExtra("monto", "90.00").putExtra("placeId", "place-79b")
                .putExtra("paymentFormCode", "TRANSF").putExtra("folio", "T-9");
        SaleOtrosActivity activity = Robolectric.buildActivity(SaleOtrosActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        Spinner forms = activity.findViewById(R.id.spinner);
        assertEquals(1, forms.getAdapter().getCount());
        assertEquals("Transferencia", forms.getAdapter().getItem(0));
    }
}
