package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.tigres.fragments.PurchaseFragment;
import com.belreto.en.RallaVikToDo.tigres.fragments.SaleFragment;
import com.belreto.en.RallaVikToDo.tigres.model.News;
import com.belreto.en.RallaVikToDo.pagos.Pago_TNP;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 113: the ticket marketplace opens from a club-home item; its sale tab opens sell / my sales / bank account,
 * its purchase tab "buy tickets"; the per-match sale opens the card payment. The marketplace steps stop where the
 * first commit stops: getTokenTicket("") with an empty base URL, which Retrofit refuses by throwing (the code
 * catches only MalformedURLException), so no list, account or ticket-office page (BoleteraWebActivity) follows.
 */
@RunWith(RobolectricTestRunner.class)
public class SalePurchaseActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens a club-home item of the given mediaType as the home does, and returns the Intent it starts. */
    static Intent openFromHome(String mediaType, String header) {
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTigresFragment home = new HomeTigresFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.goToClass(new News(11300, header, "p.png", "", null, true, 0, 1, 0L, null, 1, 1, "ad.png", null, mediaType));
        return shadowOf(host).getNextStartedActivity();
    }

    /** The step ends in the ticket-token request with the empty base URL. */
    static void assertStopsAtTokenTicket(Runnable step) {
        try {
            step.run();
            fail("the ticket-token request with an empty base URL went through");
        } catch (IllegalArgumentException refused) {
            assertTrue(Arrays.stream(refused.getStackTrace()).anyMatch(e ->
                    e.getClassName().equals(CloudApi.class.getName()) && e.getMethodName().equals("getTokenTicket")));
        }
    }

    @Test
    public void saleAndPurchaseTabsReachTheTicketToken() throws Exception {
        // job 113
        LicensedState.apply();
        Intent start = openFromHome("SalePurchaseActivity", "Boletos");
        assertEquals(SalePurchaseActivity.class.getName(), start.getComponent().getClassName());
        SalePurchaseActivity market = Robolectric.buildActivity(SalePurchaseActivity.class, start).setup().get();

        market.getSaleButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(market.getSupportFragmentManager().findFragmentById(R.id.fragmentSalePurchase) instanceof SaleFragment);
        int action = 1; // sell, my sales, bank account
        for (int row : new int[] {R.id.layout_saleparty, R.id.layout_mysales, R.id.layout_account_banck}) {
            market.findViewById(row).performClick();
            Intent next = shadowOf(market).getNextStartedActivity();
            assertEquals(action++, next.getIntExtra("action", 0));
            assertStopsAtTokenTicket(() -> Robolectric.buildActivity(ActionSalePurchaseActivity.class, next).setup());
        }

        Button purchase = market.getPurchaseButton();
        purchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(market.getSupportFragmentManager().findFragmentById(R.id.fragmentSalePurchase) instanceof PurchaseFragment);
        assertStopsAtTokenTicket(() -> market.findViewById(R.id.layout_buyTicket).performClick());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // the per-match sale opens the card payment
        SaleTicketActivity match = Robolectric.buildActivity(SaleTicketActivity.class, openFromHome("SaleTicketActivity", "Partido")).setup().get();
        match.findViewById(R.id.layoutCuentaB).performClick();
        assertEquals(Pago_TNP.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
    }
}
