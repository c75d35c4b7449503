package com.belreto.en.RallaVikToDo.tigres;

import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.TOKEN;
import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.firstRow;
import static com.belreto.en.RallaVikToDo.tigres.SalePurchaseActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.tigres.tienda.BoleteraWebActivity;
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

import standin.backend.BackendStandIn;

/**
 * The season-ticket screen, opened from the club home: "register" lists the user's season tickets and
 * registers one by its folio and seat (an empty folio is refused); "renew" opens the ticket office's activation page
 * with the ticket token.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivaAbonoActivityTest {

    private static final String MINE = "api/abonos/paqueteAbono/misPaquetes/padres/1";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void fill(Dialog form, int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    @Test
    public void registerASeasonTicketAndRenewAtTheTicketOffice() throws Exception {
        backend.seed(new StringReader(TOKEN));
        backend.seed(new StringReader("{\"" + MINE + "\": {\"success\": true, \"data\": [{\"nombreEncabezado\": \"Abono Clausura\","
                + "\"nombrePaquete\": \"Paquete Sur\", \"codigoActivacion\": \"ACT-115\", \"nombrePropietario\": \"Ana López\", \"seccion\": \"Sur\","
                + "\"fila\": \"F\", \"asiento\": \"12\"}]}, \"api/Abonos/Asociar\": {\"success\": true, \"message\": \"Abono asociado\"}}"));
        ActivaAbonoActivity abono = Robolectric.buildActivity(ActivaAbonoActivity.class,
                ClubHome.open(backend, "[]", ClubHome.news(11501, "Abonos", "ActivaAbonoActivity", "")).tapNews(0)).setup().get();
        assertEquals("Abonos", ((Toolbar) abono.findViewById(R.id.toolbar)).getTitle().toString());

        abono.findViewById(R.id.layoutRegistro).performClick();
        RegistrarAbonoActivity register = Robolectric.buildActivity(RegistrarAbonoActivity.class, ClubHome.nextScreen()).setup().get();
        assertEquals("Registrar abono", ((Toolbar) register.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Abono: ACT-115", text(firstRow(register.getWindow().getDecorView(), R.id.recycle_abono), R.id.txtCodigoAbono));

        register.findViewById(R.id.button_register).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.bt_aceptar).performClick();
        assertEquals("ingrese folio de abono", String.valueOf(((EditText) form.findViewById(R.id.input_folio)).getError()));
        fill(form, R.id.input_folio, "F-2030");
        fill(form, R.id.input_section, "Sur");
        fill(form, R.id.input_fila, "G");
        fill(form, R.id.input_asiento, "7");
        form.findViewById(R.id.bt_aceptar).performClick();
        ClubHome.await(() -> "Registro exitoso".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Registro exitoso", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().anyMatch(r -> r.route.equals("api/Abonos/Asociar")
                && r.body.contains("\"Codigo\":\"F-2030\"") && r.body.contains("\"Asiento\":\"7\"")));
        ClubHome.await(() -> backend.requests().stream().filter(r -> r.route.equals(MINE)).count() == 2);
        assertEquals(2, backend.requests().stream().filter(r -> r.route.equals(MINE)).count()); // the list is loaded again

        abono.findViewById(R.id.layoutRenovar).performClick();
        Intent renew = ClubHome.nextScreen();
        assertEquals(BoleteraWebActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("Activar abono", renew.getStringExtra("titulo"));
        assertTrue(renew.getStringExtra("postUrl").startsWith("SeasonTickets/Activations?viewmode=app&complejo=0&token=tk-club&jid="));
    }
}
