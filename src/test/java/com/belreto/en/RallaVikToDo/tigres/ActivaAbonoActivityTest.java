package com.belreto.en.RallaVikToDo.tigres;

import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.assertStopsAtTokenTicket;
import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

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
 * Job 115: the season-ticket screen opens from a club-home item; "register" opens the registration screen and
 * "renew" asks for the ticket token. Both stop at getTokenTicket("") (the empty base URL the first commit leaves
 * goes to the backend setting; the seeded ticket backend refuses the token), so no ticket list or activation page
 * follows.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivaAbonoActivityTest {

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
    public void registerAndRenewReachTheTicketToken() throws Exception {
        // job 115
        LicensedState.apply();
        ActivaAbonoActivity abono = Robolectric.buildActivity(ActivaAbonoActivity.class, openFromHome("ActivaAbonoActivity", "Abonos")).setup().get();
        assertEquals("Abonos", ((Toolbar) abono.findViewById(R.id.toolbar)).getTitle().toString());

        abono.findViewById(R.id.layoutRegistro).performClick();
        Intent register = shadowOf(abono).getNextStartedActivity();
        assertEquals(RegistrarAbonoActivity.class.getName(), register.getComponent().getClassName());
        assertEquals(abono.getString(R.string.registerabono), register.getStringExtra("titulo"));
        assertStopsAtTokenTicket(backend, () -> Robolectric.buildActivity(RegistrarAbonoActivity.class, register).setup());

        assertStopsAtTokenTicket(backend, () -> abono.findViewById(R.id.layoutRenovar).performClick());
        assertFalse(abono.getBarProgress().getDialog().isShowing());
    }
}
