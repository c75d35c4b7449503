package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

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
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 113: the ticket marketplace opens from a club-home item; its sale tab opens sell / my sales / bank account,
 * its purchase tab "buy tickets"; the per-match sale opens the card payment. The marketplace steps stop where the
 * first commit leaves them: getTokenTicket("") with an empty base URL, which goes to the backend setting; the ticket
 * backend (seeded) refuses the token, so no list, account or ticket-office page (BoleteraWebActivity) follows.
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

    static final String TOKEN = "api/security/users/token";

    /** The step ends in the ticket-token request (empty base URL: the backend setting), refused by the ticket backend. */
    static void assertStopsAtTokenTicket(BackendStandIn backend, Runnable step) throws InterruptedException {
        if (backend.records(TOKEN).isEmpty()) backend.seed(new StringReader("{\"" + TOKEN + "\": {\"success\": false, \"message\": \"Sin acceso a boletos\"}}"));
        long before = backend.requests().stream().filter(r -> r.route.equals(TOKEN)).count();
        step.run();
        for (int i = 0; i < 400 && backend.requests().stream().filter(r -> r.route.equals(TOKEN)).count() == before; i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals(TOKEN) && r.body.contains("\"source\":\"WebPortal\"")));
        assertEquals("Sin acceso a boletos", ShadowToast.getTextOfLatestToast());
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
            assertStopsAtTokenTicket(backend, () -> Robolectric.buildActivity(ActionSalePurchaseActivity.class, next).setup());
        }

        Button purchase = market.getPurchaseButton();
        purchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(market.getSupportFragmentManager().findFragmentById(R.id.fragmentSalePurchase) instanceof PurchaseFragment);
        assertStopsAtTokenTicket(backend, () -> market.findViewById(R.id.layout_buyTicket).performClick());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the per-match sale opens the card payment
        SaleTicketActivity match = Robolectric.buildActivity(SaleTicketActivity.class, openFromHome("SaleTicketActivity", "Partido")).setup().get();
        match.findViewById(R.id.layoutCuentaB).performClick();
        assertEquals(Pago_TNP.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
    }
}
