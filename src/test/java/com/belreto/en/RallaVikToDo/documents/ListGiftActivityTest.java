package com.belreto.en.RallaVikToDo.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.pagos.AccountMovementsActivity;
import com.belreto.en.RallaVikToDo.pagos.AddPurseActivity;
import com.belreto.en.RallaVikToDo.pagos.RecargaActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The purses list shows the saved purses; a purse's recharge is paid with a stored card, and its movements are listed. */
@RunWith(RobolectricTestRunner.class)
public class ListGiftActivityTest {

    private BackendStandIn backend;
    private ListGiftActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The list's row of a saved purse with the given status. */
    private View purseRow(int status) throws Exception {
        LicensedState.apply();
        BovedaCard purse = new BovedaCard();
        purse.setActivityId("purse-82");
        purse.setTitle("Luis");
        purse.setDescription("Pulsera 82");
        purse.setGroupName("MONEDERO");
        purse.setPlaceId("1");
        purse.setStartTime("RALLAVIK");
        purse.setEndTime("place-82");
        purse.setNote("3333");
        purse.setStatus(status);
        DatabaseHelper.getBovedaCardTable().insert(purse);

        activity = Robolectric.buildActivity(ListGiftActivity.class,
                new Intent().putExtra("title", "Monederos")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_creditcard);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        View row = null;
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if ("Pulsera 82".equals(((TextView) v.findViewById(R.id.txtAliasGift)).getText().toString())) row = v;
        }
        return row;
    }

    @Test
    public void purseIsListedAndItsRechargeStoresTheNewBalance() throws Exception {
        BovedaCard card = new BovedaCard("card-82", "Ana", "Visa 82", "1", 0, 0, 0, 0, "VISA", "BANCO", "TARJETA", 0, "4242");
        DatabaseHelper.getBovedaCardTable().insert(card);
        // The vouchers' category, as the sync stores it (the paid recharge is saved there).
        DatabaseHelper.getCategoryTable().insert(new Category("47934E47-52AD-4B49-AB3F-CF7005837782", "", "7", "Vouchers", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        backend.seed(new StringReader("{\"v2/pos/place/affiliations/types\": [{\"affiliationType\": \"PTE\", \"affiliationNumber\": \"7985832\","
                + " \"businessName\": \"Monederos\", \"placeId\": \"place\"}], \"pagos/oauth/token\": {\"access_token\": \"tok-82\"},"
                + " \"pagos/v1/sale.json\": {\"message\": \"Cargo exitoso\", \"messageObject\": {\"amount\": \"15000\", \"authorizationCode\": \"A82\","
                + " \"traceNumber\": \"T82\", \"cardDigits\": \"4242\"}, \"card\": {\"bank\": \"BANCO\", \"brand\": \"VISA\", \"type\": \"C\"},"
                + " \"affiliation\": {\"affiliationNumber\": \"7985832\", \"businessName\": \"Monederos\"}},"
                + " \"pagos/v1/digitalWallet/recharge/ack\": {\"balance\": {\"value\": \"18333\"}}}"));
        View row = purseRow(1);

        row.findViewById(R.id.imgRecarga).performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecargaActivity.class.getName(), open.getComponent().getClassName());
        RecargaActivity recharge = Robolectric.buildActivity(RecargaActivity.class, open).setup().get();
        waitUntil(() -> !recharge.getPlaceAffiliations().isEmpty());
        ((EditText) recharge.findViewById(R.id.inputPin)).setText("1234");
        ((EditText) recharge.findViewById(R.id.inputRefillAmount)).setText("150.00");
        shadowOf(recharge).clickMenuItem(R.id.aceptar);
        waitUntil(() -> "18333".equals(DatabaseHelper.getBovedaCardTable().get("Pulsera 82").getNote()));

        BackendStandIn.Request sent = backend.requests().stream().filter(r -> r.route.equals("pagos/v1/digitalWallet/recharge")).findFirst().get();
        assertTrue(sent.body, sent.body.contains("Pulsera 82") && sent.body.contains("15000"));
        assertEquals("18333", DatabaseHelper.getBovedaCardTable().get("Pulsera 82").getNote());
        assertEquals("Recarga exitosa", ShadowToast.getTextOfLatestToast());
        assertFalse(recharge.getBarProgress().getDialog().isShowing());
    }

    @Test
    public void purseMovementsShowTheirAmountsWithCents() throws Exception {
        // The purse's movements, amounts in cents.
        backend.seed(new StringReader("{\"pagos/oauth/token\": {\"access_token\": \"tok-82\"}, \"pagos/v1/detail/filters\": {\"content\":"
                + " [{\"alias\": \"Pulsera 82\", \"amount\": 12550, \"commerce\": \"Cafe\", \"createdAt\": 1766000000000}]}}"));
        purseRow(3).findViewById(R.id.imgMovements).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("Pulsera 82", open.getStringExtra("alias"));
        AccountMovementsActivity movements = Robolectric.buildActivity(AccountMovementsActivity.class, open).setup().get();
        RecyclerView list = movements.findViewById(R.id.recycle_movements);
        waitUntil(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);

        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Monto: $ 125.50", ((TextView) item.findViewById(R.id.txtAmount)).getText().toString());
    }

    @Test
    public void theTokenIsAskedForWithTheCredentialsInAPostBody() throws Exception {
        backend.seed(new StringReader("{\"pagos/oauth/token\": {\"access_token\": \"tok-82\"}, \"pagos/v1/detail/filters\": {\"content\": []}}"));
        purseRow(3).findViewById(R.id.imgMovements).performClick();
        Robolectric.buildActivity(AccountMovementsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.route.endsWith("oauth/token")));

        BackendStandIn.Request token = backend.requests().stream().filter(r -> r.route.endsWith("oauth/token")).findFirst().get();
        assertEquals("POST", token.method);
        assertTrue(token.body, token.body.contains("grant_type=") && token.body.contains("password="));
    }

    @Test
    public void anUnblockTheServerDeclinesLeavesThePurseBlocked() throws Exception {
        LicensedState.apply();
        BovedaCard purse = new BovedaCard();
        purse.setActivityId("purse-82");
        purse.setTitle("Luis");
        purse.setDescription("Pulsera 82");
        purse.setGroupName("MONEDERO");
        purse.setPlaceId("1");
        purse.setStartTime("RALLAVIK");
        purse.setEndTime("place-82");
        purse.setNote("3333");
        purse.setStatus(3);
        purse.setPriority(4);
        DatabaseHelper.getBovedaCardTable().insert(purse);
        backend.seed(new StringReader("{\"pagos/oauth/token\": {\"access_token\": \"tok-82\"},"
                + " \"pagos/v1/virtualMethodPayment/unblock\": {\"message\": \"PIN incorrecto\"}}"));
        activity = Robolectric.buildActivity(ListGiftActivity.class,
                new Intent().putExtra("title", "Monederos")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_creditcard);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgBloqueo).performClick();
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.input_pin)).setText("1234");
        pin.findViewById(R.id.btn_yes).performClick();
        waitUntil(() -> "PIN incorrecto".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("PIN incorrecto", ShadowToast.getTextOfLatestToast());
        assertEquals(4, DatabaseHelper.getBovedaCardTable().get("Pulsera 82").getPriority());
    }

    @Test
    public void assigningABraceletThatWasNotScannedAsksForTheScan() throws Exception {
        // A bracelet is assigned only once it has been scanned.
        purseRow(3).findViewById(R.id.imgFondeo).performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AddPurseActivity.class.getName(), open.getComponent().getClassName());
        AddPurseActivity assign = Robolectric.buildActivity(AddPurseActivity.class, open).setup().get();
        ((EditText) assign.findViewById(R.id.inputAlias)).setText("Pulsera Luis");
        ((EditText) assign.findViewById(R.id.inpuntName)).setText("Luis");
        ((EditText) assign.findViewById(R.id.inputPinAsignada)).setText("1234");
        ((EditText) assign.findViewById(R.id.inputLimtAmount)).setText("100");
        ((EditText) assign.findViewById(R.id.inputPinMaster)).setText("4321");
        ((EditText) assign.findViewById(R.id.inputFolioPulsera)).setText("F82");
        ((EditText) assign.findViewById(R.id.inputPinActivation)).setText("5678");
        shadowOf(assign).clickMenuItem(R.id.aceptar);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Scanne la pulsera", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.route.contains("oauth/token")));
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
