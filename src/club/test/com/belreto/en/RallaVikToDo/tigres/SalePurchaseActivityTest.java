package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.pagos.Pago_TNP;
import com.belreto.en.RallaVikToDo.tigres.fragments.MySalesFragment;
import com.belreto.en.RallaVikToDo.tigres.tienda.BoleteraWebActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;

import standin.backend.BackendStandIn;

/**
 * The ticket marketplace, opened from the club home: sell a season ticket, my sales, my bank account
 * (through the ticket backend, reached with the ticket token), "buy tickets" opening the ticket office, and the
 * per-match sale opening the card payment.
 */
@RunWith(RobolectricTestRunner.class)
public class SalePurchaseActivityTest {

    /** The ticket backend's token for the signed-in user (the empty base URL goes to the backend setting). */
    static final String TOKEN = "{\"api/security/users/token\": {\"success\": true, \"data\": \"tk-club\"}}";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for a screen's list to be filled, lays it out and returns its first row. */
    static View firstRow(View screen, int list) throws InterruptedException {
        ClubHome.await(() -> ((RecyclerView) screen.findViewById(list)).getAdapter() != null);
        RecyclerView rows = screen.findViewById(list);
        ClubHome.layout(rows);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void sellMySalesBankAccountBuyTicketsAndMatchSale() throws Exception {
        backend.seed(new StringReader(TOKEN));
        backend.seed(new StringReader("{\"api/abonos/MisCalendariosDisponibles\": {\"success\": true, \"data\": [{\"id\": 7, \"titulo\": \"Clausura 2030\"}]},"
                + "\"api/Abonos/MisAbonosDisponibles/7\": {\"success\": true, \"data\": [{\"abonoId\": 501, \"clave\": \"A-501\", \"seccion\": \"Sur\", \"fila\": \"F\", \"asiento\": \"12\"}]},"
                + "\"api/abonos/ventas\": {\"success\": true, \"data\": [{\"abono\": \"A-501\", \"nombreEvento\": \"Tigres vs Toluca\", \"precio\": \"850\","
                + "\"tituloCalendario\": \"Clausura 2030\", \"calendario\": \"2030-03-14T19:05:00\","
                + "\"estado\": \"ReventaPendiente\", \"zona\": \"Sur\", \"seccion\": \"S2\", \"fila\": \"F\", \"asiento\": \"12\"}]},"
                + "\"api/Abonos/Ofertar\": {\"success\": true, \"message\": \"Abonos en venta\"},"
                + "\"api/portal/cuentaDepositoUsuario\": {\"id\": 3, \"banco\": \"Banorte\", \"titular\": \"Ana López\", \"cuenta\": \"0123456789\", \"clabe\": \"072580001234567891\"}}"));
        ClubHome club = ClubHome.open(backend, "[]", ClubHome.news(11301, "Boletos", "SalePurchaseActivity", ""),
                ClubHome.news(11302, "Partido", "SaleTicketActivity", ""));
        SalePurchaseActivity market = Robolectric.buildActivity(SalePurchaseActivity.class, club.tapNews(0)).setup().get();
        market.getSaleButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // sell: the chosen calendar's season ticket goes on sale
        market.findViewById(R.id.layout_saleparty).performClick();
        View sell = Robolectric.buildActivity(ActionSalePurchaseActivity.class, ClubHome.nextScreen()).setup().get().getWindow().getDecorView();
        ClubHome.layout(sell);
        View ticket = firstRow(sell, R.id.recycle_abono);
        assertEquals("A-501", text(ticket, R.id.cbFolio));
        ticket.findViewById(R.id.cbFolio).performClick();
        sell.findViewById(R.id.cbterminos).performClick();
        sell.findViewById(R.id.btsales).performClick();
        ClubHome.await(() -> "Registro exitoso".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Registro exitoso", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("api/Abonos/Ofertar") && r.body.contains("\"abonosIds\":[501]")));

        // my sales
        market.findViewById(R.id.layout_mysales).performClick();
        View sale = firstRow(Robolectric.buildActivity(ActionSalePurchaseActivity.class, ClubHome.nextScreen()).setup().get().getWindow().getDecorView(), R.id.recycleview);
        assertEquals("Tigres vs Toluca\nA-501", text(sale, R.id.txtTituloCalendario));
        assertEquals("Costo: $850", text(sale, R.id.txtPrecio));
        assertEquals("El lugar fue puesto a venta por el abonado", text(sale, R.id.txtStatus));

        // my bank account
        market.findViewById(R.id.layout_account_banck).performClick();
        View account = Robolectric.buildActivity(ActionSalePurchaseActivity.class, ClubHome.nextScreen()).setup().get().getWindow().getDecorView();
        ClubHome.await(() -> text(account, R.id.txtBanco).equals("Banorte"));
        assertEquals("Banorte", text(account, R.id.txtBanco));
        assertEquals("072580001234567891", text(account, R.id.txtClabe));

        // buy tickets: the ticket office page, its query carrying the token
        market.getPurchaseButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        market.findViewById(R.id.layout_buyTicket).performClick();
        Intent office = ClubHome.nextScreen();
        assertEquals(BoleteraWebActivity.class.getName(), office.getComponent().getClassName());
        assertTrue(office.getStringExtra("postUrl").contains("token=tk-club&jid=" + testsupport.LicensedState.JID));

        // the per-match sale opens the card payment
        SaleTicketActivity match = Robolectric.buildActivity(SaleTicketActivity.class, club.tapNews(1)).setup().get();
        match.findViewById(R.id.layoutCuentaB).performClick();
        assertEquals(Pago_TNP.class.getName(), ClubHome.nextScreen().getComponent().getClassName());
    }

    @Test
    public void leavingMySalesBeforeTheyArriveKeepsTheAppRunning() throws Exception {
        backend.seed(new StringReader(TOKEN));
        backend.seed(new StringReader("{\"api/abonos/ventas\": {\"success\": true, \"data\": []}}"));
        ClubHome club = ClubHome.open(backend, "[]", ClubHome.news(11301, "Boletos", "SalePurchaseActivity", ""));
        SalePurchaseActivity market = Robolectric.buildActivity(SalePurchaseActivity.class, club.tapNews(0)).setup().get();
        market.getSaleButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        market.findViewById(R.id.layout_mysales).performClick();
        Intent mySales = ClubHome.nextScreen();
        MySalesFragment sales;
        synchronized (backend) { // a slow network: the backend answers once the user has gone back
            ActivityController<ActionSalePurchaseActivity> screen = Robolectric.buildActivity(ActionSalePurchaseActivity.class, mySales).setup();
            sales = (MySalesFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fragmentActionSalePurchase);
            screen.pause().stop().destroy();
        }
        assertNull(sales.getRecyclerView().getAdapter());

        ClubHome.await(() -> !sales.getBarProgress().getDialog().isShowing());
        assertFalse(sales.getBarProgress().getDialog().isShowing());
    }
}
