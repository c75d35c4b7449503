package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.tigres.data.TigresDatabaseHelper;
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 107: the live match shows its line-up, then opens the minute-by-minute and the statistics of the match. */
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

    private Intent next(AlineacionActivity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 400 && intent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void lineUpThenMinuteByMinuteAndStatistics() throws Exception {
        // job 107
        LicensedState.apply();
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
        // The match row the home feed stored for this match (job 105).
        TigresSectionPartidos match = new TigresSectionPartidos();
        match.setIdSection("match-10701");
        match.setIdpartido(10701);
        match.setClubLocal("Tigres");
        match.setClubVisita("Toluca");
        match.setGenero(1);
        match.setLive(true);
        match.setCurrent(true);
        TigresDatabaseHelper.Companion.getSectionPartidosTable().insert(match);
        String team = "{\"ourTeam\": true, \"titulares\": [], \"suplentes\": [], \"tecnicos\": []}";
        backend.seed(new StringReader("{" + lambda("qbitstigres-newfeed--alineacionesCompletas", "{\"idPartido\": \"10701\", \"clubLocal\": \"Tigres\","
                + "\"clubVisita\": \"Toluca\", \"alineacion\": {\"local\": " + team + ", \"visitante\": " + team + "}}")
                + ", " + lambda("qbitstigres-newfeed--timeline", "{\"live\": true, \"localScore\": \"2\", \"visitScore\": \"1\", \"timeline\": []}")
                + ", " + lambda("qbitstigres-newfeed--estadistica", "{\"estadisticaY\": [{\"description\": \"Goles\", \"localX\": 2, \"visitaX\": 1}]}") + "}"));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), AlineacionActivity.class).putExtra("resultadoid", 10701);
        AlineacionActivity lineUp = Robolectric.buildActivity(AlineacionActivity.class, start).setup().get();
        Toolbar toolbar = lineUp.findViewById(R.id.toolbar);
        for (int i = 0; i < 400 && !"Tigres vs Toluca".contentEquals(String.valueOf(toolbar.getTitle())); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Tigres vs Toluca", String.valueOf(toolbar.getTitle()));

        lineUp.onOptionsItemSelected(new RoboMenuItem(R.id.minuto));
        Intent minute = next(lineUp);
        assertEquals(SequenceActivity.class.getName(), minute.getComponent().getClassName());
        SequenceActivity sequence = Robolectric.buildActivity(SequenceActivity.class, minute).setup().get();
        assertEquals("TIGRES", ((TextView) sequence.findViewById(R.id.equipolocal)).getText().toString());

        lineUp.onOptionsItemSelected(new RoboMenuItem(R.id.estadisticas));
        Intent stats = next(lineUp);
        assertEquals(StatisticsActivity.class.getName(), stats.getComponent().getClassName());
        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class, stats).setup().get();
        assertEquals("2", ((TextView) statistics.findViewById(R.id.txtgolocal)).getText().toString());
        assertEquals("1", ((TextView) statistics.findViewById(R.id.txtgolvisitante)).getText().toString());
    }
}
