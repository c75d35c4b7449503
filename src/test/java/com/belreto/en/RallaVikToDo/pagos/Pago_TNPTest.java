package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 80: card-not-present payment: a new card is checked and its contract is fetched and shown to accept. */
@RunWith(RobolectricTestRunner.class)
public class Pago_TNPTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void type(Pago_TNP activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void validCardOpensItsContractToAccept() throws Exception {
        // Job 80
        LicensedState.apply();
        backend.seed(new StringReader("{\"bsd/cloud/templates/templates/fillHtml/rallavik-docs\": \"<p>Contrato de la tarjeta</p>\"}"));
        Pago_TNP activity = Robolectric.buildActivity(Pago_TNP.class).setup().get();
        type(activity, R.id.inputTarjeta, "4111111111111111");
        type(activity, R.id.label_expired_date, "12");
        type(activity, R.id.label_expired_year, "30");
        type(activity, R.id.inputCVV, "123");
        type(activity, R.id.label_card_holder, "Ana Lopez");
        type(activity, R.id.label_card_alias, "Nomina");
        type(activity, R.id.inputPin, "1234");
        type(activity, R.id.number, "5512345678");

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        BackendStandIn.Request contract = backend.requests().get(0);
        assertTrue(contract.body, contract.body.contains("Ana Lopez"));
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ContractActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getStringExtra("codigoHtml").contains("Contrato de la tarjeta"));
    }

    @Test
    public void cardFailingTheCheckDigitIsRefusedBeforeAnyRequest() throws Exception {
        // Rule of job 80: a card number must pass its check before the contract is asked for.
        LicensedState.apply();
        Pago_TNP activity = Robolectric.buildActivity(Pago_TNP.class).setup().get();
        type(activity, R.id.inputTarjeta, "4111111111111112");

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tarjeta invalida", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());
    }
}
