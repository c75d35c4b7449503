package com.belreto.en.RallaVikToDo.tigres;

import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.TOKEN;
import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.firstRow;
import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.StringReader;

import standin.backend.BackendStandIn;

/**
 * From the marketplace's purchase tab (club home), the waiting list shows the user's requests and adds
 * one (a quantity of 0 is refused), and "my tickets" lists the user's tickets, through the ticket backend.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingListActivityTest {

    private static final String LIST = "api/public/listaespera/getList";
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
    public void waitingListAddsARequestAndMyTicketsListsTheTickets() throws Exception {
        backend.seed(new StringReader(TOKEN));
        backend.seed(new StringReader("{\"" + LIST + "\": {\"success\": true, \"data\": [{\"encabezadoAbono\": \"Abono Clausura\","
                + "\"fechaIngreso\": \"2030-01-10T10:00:00\", \"seccionAbono\": \"Sur\", \"cantidad\": \"2\", \"listaEsperaEstatusDescripcion\": \"En espera\"}]},"
                + "\"api/public/listaespera/getlistseccionabono/1\": {\"success\": true, \"data\": [{\"id\": \"S1\", \"descripcion\": \"Sur\"}]},"
                + "\"api/abonos/paqueteAbono/getencabezadoabonolist/1\": {\"success\": true, \"data\": [{\"encabezadoAbonoNombre\": \"Paquete Clausura\", \"encabezadoAbonoId\": 31}]},"
                + "\"api/public/listaespera/create\": {\"success\": true, \"message\": \"Solicitud registrada\"},"
                + "\"api/shop/transaction/getUserTransactions\": [{\"date\": \"2030-03-14T19:05:00\", \"estatusId\": 2, \"eventName\": \"Tigres vs Toluca\", \"number\": 8801}]}"));
        SalePurchaseActivity market = Robolectric.buildActivity(SalePurchaseActivity.class,
                ClubHome.open(backend, "[]", ClubHome.news(11401, "Boletos", "SalePurchaseActivity", "")).tapNews(0)).setup().get();
        market.getPurchaseButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        market.findViewById(R.id.layoutAbono).performClick();
        Intent list = ClubHome.nextScreen();
        assertEquals(WaitingListActivity.class.getName(), list.getComponent().getClassName());
        WaitingListActivity waiting = Robolectric.buildActivity(WaitingListActivity.class, list).setup().get();
        View request = firstRow(waiting.getWindow().getDecorView(), R.id.reclycle_waiting);
        assertEquals("Abono Clausura", text(request, R.id.txtAbono));
        assertEquals("Cantidad: 2", text(request, R.id.txtCantidad));
        assertEquals("En espera", text(request, R.id.txtStatus));

        waiting.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        assertEquals(AddWaitingListActivity.class.getName(), ClubHome.nextScreen().getComponent().getClassName());
        ShadowActivity.IntentForResult add = shadowOf(waiting).getNextStartedActivityForResult();
        AddWaitingListActivity form = Robolectric.buildActivity(AddWaitingListActivity.class, add.intent).setup().get();
        ClubHome.await(() -> form.getComboSpinner().getAdapter() != null && form.getSeccionSpinner().getAdapter() != null);
        TextView quantity = form.getInputCantidad();
        quantity.setText("0");
        form.findViewById(R.id.btAceptar).performClick();
        assertEquals("Ingrese un numero mayor a 0", String.valueOf(quantity.getError()));
        quantity.setText("3");
        form.findViewById(R.id.btAceptar).performClick();
        ClubHome.await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("api/public/listaespera/create")
                && r.body.contains("\"encabezadoAbonoId\":31") && r.body.contains("\"seccionAbonoId\":\"S1\"") && r.body.contains("\"cantidad\":3")));
        shadowOf(waiting).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        ClubHome.await(() -> backend.requests().stream().filter(r -> r.route.equals(LIST)).count() == 2);
        assertEquals(2, backend.requests().stream().filter(r -> r.route.equals(LIST)).count()); // the list is asked again

        market.findViewById(R.id.layout_myTickets).performClick();
        Intent myTickets = ClubHome.nextScreen();
        assertEquals(MyTicketsActivity.class.getName(), myTickets.getComponent().getClassName());
        MyTicketsActivity tickets = Robolectric.buildActivity(MyTicketsActivity.class, myTickets).setup().get();
        View ticket = firstRow(tickets.getWindow().getDecorView(), R.id.reclycle);
        assertTrue(text(ticket, R.id.txtAbono).startsWith("Tigres vs Toluca, "));
        assertEquals("Completa", text(ticket, R.id.txtSeccion));
        assertEquals("Folio: 8801", text(ticket, R.id.txtStatus));
    }
}
