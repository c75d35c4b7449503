package com.belreto.en.RallaVikToDo.gasstations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Gate check-in/out at a business starts from the user's location: the fix is sent to the polygon
 * search. The backend stand-in answers a POST with what was posted (no business list), so the job ends on
 * the search failure, which closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest {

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
    public void locationFixIsSentToTheBusinessSearch() throws Exception {
        LicensedState.apply();
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.4326);
        fix.setLongitude(-99.1332);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        BackendStandIn.Request search = backend.requests().get(0);
        assertTrue(search.route, search.route.endsWith("rallavik-pos-devices/polygon/search"));
        assertTrue(search.body, search.body.contains("19.4326") && search.body.contains(LicensedState.JID));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStationIsPaidWithoutAPin() throws Exception {
        // At a gas station ("EST"): its pump is tapped, an amount typed and a saved card charged. The station's
        // dialog asks for no PIN (only the parking payments show the PIN field).
        LicensedState.apply();
        BovedaCard card = new BovedaCard();
        card.setActivityId("card-73");
        card.setTitle("Ana Lopez");
        card.setDescription("Tarjeta 73");
        card.setGroupName("CREDITO");
        card.setPlaceId("1");
        card.setStartTime("VISA");
        card.setEndTime("Banco 73");
        card.setNote("1111");
        DatabaseHelper.getBovedaCardTable().insert(card);
        backend.seed(new StringReader("{\"rallavik/cloud/rallavik-pos-devices/polygon/search\": [{\"nombre\": \"Gasolinera 73\","
                + " \"posPlaceId\": \"place-73\", \"polygonType\": {\"polygonTypeId\": \"EST\"},"
                + " \"affiliationLst\": [{\"affiliationType\": \"PTE\", \"placeId\": \"place-73\"}], \"devices\": [{\"nombre\": \"Bomba 1\","
                + " \"deviceJid\": \"bomba73@chat.example\", \"sensors\": [{\"sensorId\": \"s-73\", \"nombre\": \"Bomba 1\"}]},"
                + " {\"nombre\": \"Aire 1\", \"deviceJid\": \"aire73@chat.example\"}]}]," // a device with no sensors: left out
                + " \"pagos/oauth/token\": {\"access_token\": \"tok-73\"}, \"pagos/v1/sale.json\": {\"message\": \"Tarjeta declinada\"}}"));
        BusinessActivity activity = Robolectric.buildActivity(BusinessActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.6866);
        fix.setLongitude(-100.3161);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        RecyclerView list = activity.findViewById(R.id.recycle_businees);
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).findViewById(R.id.btcollapse).performClick(); // the station's pumps
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        for (int i = 0; i < 400 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.button_pay) == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        Spinner cards = pay.findViewById(R.id.spinner_tarjeta);
        int pos = 0;
        while (!"Tarjeta 73".equals(cards.getAdapter().getItem(pos))) pos++;
        cards.setSelection(pos);
        ((EditText) pay.findViewById(R.id.total_abono)).setText("15000");
        pay.findViewById(R.id.button_pay).performClick();

        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.endsWith("pagos/v1/sale.json")); i++) Thread.sleep(50);
        BackendStandIn.Request sale = backend.requests().stream().filter(r -> r.route.endsWith("pagos/v1/sale.json")).findFirst().get();
        assertTrue(sale.body, sale.body.contains("15000") && sale.body.contains("Tarjeta 73"));
    }
}
