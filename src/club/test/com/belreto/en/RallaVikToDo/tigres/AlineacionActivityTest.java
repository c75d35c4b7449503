package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;

import standin.backend.BackendStandIn;

/**
 * The live match card of the club home opens its line-up; a tapped player shows his sheet, and the menu
 * opens the minute-by-minute and the statistics of the match.
 */
@RunWith(RobolectricTestRunner.class)
public class AlineacionActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String lambda(String name, String json) {
        return "\"2015-03-31/functions/" + name + "/invocations\": " + new Gson().toJson(json);
    }

    private static String player(String shortName, String fullName, String number, String position, int row, String actions) {
        return "{\"nombreCorto\": \"" + shortName + "\", \"nombreCompleto\": \"" + fullName + "\", \"numeroJugador\": \"" + number
                + "\", \"posicionJugador\": \"" + position + "\", \"cancha\": [" + row + "], \"accionesPartido\": " + actions + "}";
    }

    @Test
    public void lineUpPlayerSheetMinuteByMinuteAndStatistics() throws Exception {
        String ours = "{\"ourTeam\": true, \"titulares\": [" + player("Gignac", "André-Pierre Gignac", "#10", "Delantero", 4,
                "{\"gol\": true, \"numeroGoles\": 2, \"golDescription\": \"(12', 58')\", \"autoGol\": false, \"tarjetaAmarilla\": false,"
                + "\"tarjetaRoja\": false, \"cambio\": false}") + "], \"suplentes\": [],"
                + "\"tecnicos\": [{\"nombreJugador\": \"Miguel Herrera\", \"posicionJugador\": \"Director Técnico\"}]}";
        String theirs = "{\"ourTeam\": false, \"titulares\": [" + player("Volpi", "Tiago Volpi", "#1", "Portero", 1, "null") + "],"
                + "\"suplentes\": [], \"tecnicos\": [{\"nombreJugador\": \"Renato Paiva\", \"posicionJugador\": \"Director Técnico\"}]}";
        backend.seed(new StringReader("{" + lambda("qbitstigres-newfeed--alineacionesCompletas", "{\"idPartido\": \"10701\", \"clubLocal\": \"Toluca\","
                + "\"clubVisita\": \"Tigres\", \"alineacion\": {\"local\": " + theirs + ", \"visitante\": " + ours + "}}")
                + ", " + lambda("qbitstigres-newfeed--timeline", "{\"live\": true, \"localScore\": \"1\", \"visitScore\": \"2\", \"timeline\": []}")
                + ", " + lambda("qbitstigres-newfeed--estadistica", "{\"estadisticaY\": [{\"description\": \"Goles\", \"localX\": 1, \"visitaX\": 2}]}") + "}"));
        ClubHome club = ClubHome.open(backend, "[{\"ResultadoPartidoId\": 10701, \"ClubLocal\": \"Toluca\", \"ClubVisita\": \"Tigres\", \"GolLocal\": \"1\","
                + "\"GolVisita\": \"2\", \"Live\": true, \"Current\": true, \"ParentId\": \"1\", \"Fecha\": \"14/03/2030\", \"Hora\": \"19:05\", \"Minuto\": \"60\"}]");

        RecyclerView matches = club.home.getRecyclerView();
        ClubHome.layout(matches);
        matches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.showmore).performClick();
        AlineacionActivity lineUp = Robolectric.buildActivity(AlineacionActivity.class, ClubHome.nextScreen()).setup().get();
        Toolbar toolbar = lineUp.findViewById(R.id.toolbar);
        ClubHome.await(() -> "Toluca vs Tigres".contentEquals(String.valueOf(toolbar.getTitle())));
        assertEquals("Toluca vs Tigres", String.valueOf(toolbar.getTitle()));
        assertEquals("DT: Miguel Herrera", ((TextView) lineUp.findViewById(R.id.dtlocal)).getText().toString());
        assertEquals("DT: Renato Paiva", ((TextView) lineUp.findViewById(R.id.dtvi)).getText().toString());

        RecyclerView forwards = lineUp.findViewById(R.id.del);
        ClubHome.layout(forwards);
        View gignac = forwards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Gignac", ((TextView) gignac.findViewById(R.id.name)).getText().toString());
        gignac.performClick();
        ClubHome.await(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("André-Pierre Gignac", ((TextView) sheet.findViewById(R.id.name)).getText().toString());
        assertEquals("Goles: 2 (12', 58')", ((TextView) sheet.findViewById(R.id.gol)).getText().toString());
        assertEquals("Tigres", ((TextView) sheet.findViewById(R.id.team)).getText().toString()); // our club, here the visitor

        lineUp.onOptionsItemSelected(new RoboMenuItem(R.id.minuto));
        SequenceActivity sequence = Robolectric.buildActivity(SequenceActivity.class, ClubHome.nextScreen()).setup().get();
        assertEquals("TOLUCA", ((TextView) sequence.findViewById(R.id.equipolocal)).getText().toString());

        lineUp.onOptionsItemSelected(new RoboMenuItem(R.id.estadisticas));
        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class, ClubHome.nextScreen()).setup().get();
        assertEquals("1", ((TextView) statistics.findViewById(R.id.txtgolocal)).getText().toString());
        assertEquals("2", ((TextView) statistics.findViewById(R.id.txtgolvisitante)).getText().toString());
    }
}
