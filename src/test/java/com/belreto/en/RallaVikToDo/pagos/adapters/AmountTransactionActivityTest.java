package com.belreto.en.RallaVikToDo.pagos.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belreto.en.RallaVikToDo.ui.WebPayActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.LicensedState;

/** Job 83: pay an amount through the web gateway page and show the charge it reports. */
@RunWith(RobolectricTestRunner.class)
public class AmountTransactionActivityTest {

    @Test
    public void amountGoesToTheGatewayAndItsChargeIsShown() throws Exception {
        // Job 83
        LicensedState.apply();
        AmountTransactionActivity activity = Robolectric.buildActivity(AmountTransactionActivity.class,
                new Intent().putExtra("aliasM", "Nomina")).setup().get();
        ((EditText) activity.findViewById(R.id.inputAmount)).setText("150.00");
        activity.findViewById(R.id.btaceptar).performClick();

        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WebPayActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("postUrl");
        assertTrue(url, url.contains("amount=150.00") && url.contains("jid=" + LicensedState.JID));

        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("extraData",
                "{\"address\":\"Banco A\",\"total\":\"150.00\",\"refNum\":\"R1\",\"auth\":\"A77\",\"folio\":\"F1\",\"card\":\"1111\",\"merchant\":\"M\"}"));
        assertEquals("CARGO EXITOSO", ((TextView) activity.findViewById(R.id.txtResponse)).getText().toString());
        assertEquals("Autorizacion: A77", ((TextView) activity.findViewById(R.id.txtAutorization)).getText().toString());
    }

    @Test
    public void zeroAmountOpensNoGatewayPage() throws Exception {
        // Rule of job 83: only an amount above zero goes to the gateway.
        LicensedState.apply();
        AmountTransactionActivity activity = Robolectric.buildActivity(AmountTransactionActivity.class,
                new Intent().putExtra("aliasM", "Nomina")).setup().get();
        activity.findViewById(R.id.btaceptar).performClick();

        assertEquals("Ingrese un monto", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
