package com.belreto.en.RallaVikToDo.pagos.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.pagos.RecargaActivity;
import com.belreto.en.RallaVikToDo.ui.WebPayActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Recharge a purse through the web gateway (from the purse's recharge screen): the page's answer shows the charge. */
@RunWith(RobolectricTestRunner.class)
public class AmountTransactionActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The recharge screen a gift card row opens (ListGiftItemClickListener), then its web payment button. */
    private AmountTransactionActivity openGatewayPayment() throws Exception {
        LicensedState.apply();
        RecargaActivity recharge = Robolectric.buildActivity(RecargaActivity.class,
                new Intent().putExtra("placeId", "1-83").putExtra("aliasM", "Nomina")).setup().get();
        recharge.findViewById(R.id.btnPagoLinea).performClick();
        Intent open = shadowOf(recharge).getNextStartedActivityForResult().intent;
        assertEquals("Nomina", open.getStringExtra("aliasM"));
        return Robolectric.buildActivity(AmountTransactionActivity.class, open).setup().get();
    }

    @Test
    public void approvedGatewayPaymentShowsItsCharge() throws Exception {
        backend.seed(new StringReader("{\"cloud/pay-gateway/procom/getconfirmation\": {\"status\": \"approved\", \"address\": \"Banco A\","
                + " \"total\": \"150.00\", \"refNum\": \"R1\", \"auth\": \"A83\", \"folio\": \"F1\", \"card\": \"1111\", \"merchant\": \"M\"}}"));
        AmountTransactionActivity activity = openGatewayPayment();
        ((EditText) activity.findViewById(R.id.inputAmount)).setText("150.00");
        activity.findViewById(R.id.btaceptar).performClick();

        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(page.getStringExtra("postUrl"), page.getStringExtra("postUrl").contains("amount=150.00"));
        WebPayActivity web = Robolectric.buildActivity(WebPayActivity.class, page).setup().get();
        // The gateway page reports its end through the app's JavaScript bridge.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
        java.lang.reflect.Method onUrlChange = bridge.getClass().getMethod("onUrlChange", String.class);
        onUrlChange.setAccessible(true);
        onUrlChange.invoke(bridge, "https://pay.example/appTrigger");
        for (int i = 0; i < 200 && !web.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        BackendStandIn.Request check = backend.requests().stream().filter(r -> r.route.endsWith("procom/getconfirmation")).findFirst().get();
        assertTrue(check.body, check.body.contains(page.getStringExtra("folio")) && check.body.contains("YOUR_GATEWAY_ID"));
        ShadowActivity shadowWeb = shadowOf(web);
        shadowOf(activity).receiveResult(page, shadowWeb.getResultCode(), shadowWeb.getResultIntent());
        assertEquals("CARGO EXITOSO", ((TextView) activity.findViewById(R.id.txtResponse)).getText().toString());
        assertEquals("Autorizacion: A83", ((TextView) activity.findViewById(R.id.txtAutorization)).getText().toString());
    }

    @Test
    public void zeroAmountOpensNoGatewayPage() throws Exception {
        // Only an amount above zero goes to the gateway.
        AmountTransactionActivity activity = openGatewayPayment();
        activity.findViewById(R.id.btaceptar).performClick();

        assertEquals("Ingrese un monto", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
