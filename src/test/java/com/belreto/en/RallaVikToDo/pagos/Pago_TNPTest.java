package com.belreto.en.RallaVikToDo.pagos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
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

/** Card-not-present payment: a new card is checked, its contract is fetched and accepted, and the card is saved. */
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

    /** The card form filled with a card expiring in December of the year given, then "aceptar". */
    private static Pago_TNP submitCard(String year) {
        Pago_TNP activity = Robolectric.buildActivity(Pago_TNP.class).setup().get();
        type(activity, R.id.inputTarjeta, "4111111111111111");
        type(activity, R.id.label_expired_date, "12");
        type(activity, R.id.label_expired_year, year);
        type(activity, R.id.inputCVV, "123");
        type(activity, R.id.label_card_holder, "Ana Lopez");
        type(activity, R.id.label_card_alias, "Nomina");
        type(activity, R.id.inputPin, "1234");
        type(activity, R.id.number, "5512345678");

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        return activity;
    }

    @Test
    public void acceptedContractSavesTheCard() throws Exception {
        LicensedState.apply();
        backend.seed(new StringReader("{\"bsd/cloud/templates/templates/fillHtml/rallavik-docs\": \"<p>Contrato de la tarjeta</p>\","
                + " \"pagos/oauth/token\": {\"access_token\": \"tok-80\"}, \"pagos/v1/card\": {\"alias\": \"Nomina\","
                + " \"customerName\": \"Ana Lopez\", \"brand\": \"VISA\", \"bank\": \"Banco 80\", \"type\": \"CREDITO\","
                + " \"softDelete\": \"false\", \"cardStatusId\": \"1\", \"pin\": \"1234\"}}"));
        Pago_TNP activity = submitCard("30");
        waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        BackendStandIn.Request contract = backend.requests().get(0);
        assertTrue(contract.body, contract.body.contains("Ana Lopez"));
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ContractActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getStringExtra("codigoHtml").contains("Contrato de la tarjeta"));
        ContractActivity contractScreen = Robolectric.buildActivity(ContractActivity.class, shown).setup().get();
        contractScreen.findViewById(R.id.btAceptar).performClick();
        shadowOf(activity).receiveResult(shown, shadowOf(contractScreen).getResultCode(), shadowOf(contractScreen).getResultIntent());
        waitUntil(activity::isFinishing);

        assertEquals(activity.getString(R.string.save_tarjeta), ShadowToast.getTextOfLatestToast());
        BackendStandIn.Request card = backend.requests().stream().filter(r -> r.route.equals("pagos/v1/card")).findFirst().get();
        assertTrue(card.body, card.body.contains("4111111111111111") && card.body.contains("Nomina"));
        assertTrue(DatabaseHelper.getBovedaCardTable().getAll().stream().anyMatch(c -> "Nomina".equals(c.getDescription())));
    }

    @Test
    public void yearZeroIsRefusedBeforeAnyRequest() throws Exception {
        // The expiry year must lie in 1..99 before the contract is asked for.
        LicensedState.apply();
        Pago_TNP activity = submitCard("00");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.yearinvalido), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().isEmpty());
    }

    private static void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void cardFailingTheCheckDigitIsRefusedBeforeAnyRequest() throws Exception {
        // A card number must pass its check before the contract is asked for.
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
