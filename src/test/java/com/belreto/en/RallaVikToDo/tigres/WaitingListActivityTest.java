package com.belreto.en.RallaVikToDo.tigres;

import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.assertStopsAtTokenTicket;
import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 114: from the marketplace's purchase tab, "waiting list" and "my tickets" open their screens, which ask
 * for a ticket token first: getTokenTicket("") with the empty base URL the first commit leaves (the backend
 * setting), refused by the seeded ticket backend, so neither list is fetched; the add-to-waiting-list screen stops
 * at the same request.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingListActivityTest {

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
    public void waitingListAndMyTicketsReachTheTicketToken() throws Exception {
        // job 114
        LicensedState.apply();
        SalePurchaseActivity market = Robolectric.buildActivity(SalePurchaseActivity.class, openFromHome("SalePurchaseActivity", "Boletos")).setup().get();
        market.getPurchaseButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        market.findViewById(R.id.layoutAbono).performClick();
        Intent waiting = shadowOf(market).getNextStartedActivity();
        assertEquals(WaitingListActivity.class.getName(), waiting.getComponent().getClassName());
        assertStopsAtTokenTicket(backend, () -> Robolectric.buildActivity(WaitingListActivity.class, waiting).setup());
        // its add menu (past that stop) starts the add screen with no extras: it too asks for the token first
        assertStopsAtTokenTicket(backend, () -> Robolectric.buildActivity(AddWaitingListActivity.class).setup());

        market.findViewById(R.id.layout_myTickets).performClick();
        Intent tickets = shadowOf(market).getNextStartedActivity();
        assertEquals(MyTicketsActivity.class.getName(), tickets.getComponent().getClassName());
        assertStopsAtTokenTicket(backend, () -> Robolectric.buildActivity(MyTicketsActivity.class, tickets).setup());
    }
}
