package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import standin.backend.BackendStandIn;

/**
 * Club content as the club home opens it: the history text, and the academies list, whose tapped
 * academy shows its contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class ListAcademiasActivityTest {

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
    public void historyAndAcademies() throws Exception {
        String contacts = "[{\"academia\": \"Academia Norte\", \"coordinador\": \"Luis\", \"telefono\": \"8112345678\", \"email\": \"norte@club.example\"},"
                + "{\"academia\": \"Academia Sur\", \"coordinador\": \"Eva\", \"telefono\": \"8187654321\", \"email\": \"sur@club.example\"}]";
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/place/0/109/all\": ["
                + "{\"newsId\": 10901, \"header\": \"Región Norte\", \"abstractText\": " + new Gson().toJson(contacts) + ", \"active\": true},"
                + "{\"newsId\": 10902, \"header\": \"Región Sur\", \"abstractText\": \"\", \"active\": true}]}"));
        ClubHome club = ClubHome.open(backend, "[]", ClubHome.news(108, "Historia", "HistoriaActivity",
                "{\"titulo\": \"Fundación\", \"cuerpo\": \"El club nació en 1960.\", \"imagen\": \"h.png\"}"),
                ClubHome.news(109, "Academias", "ListAcademiasActivity", ""));
        HistoriaActivity historia = Robolectric.buildActivity(HistoriaActivity.class, club.tapNews(0)).setup().get();
        assertEquals("El club nació en 1960.", ((TextView) historia.findViewById(R.id.desc)).getText().toString());

        ListAcademiasActivity academias = Robolectric.buildActivity(ListAcademiasActivity.class, club.tapNews(1)).setup().get();
        RecyclerView list = academias.findViewById(R.id.reclycle);
        ClubHome.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click).performClick();
        Intent region = ClubHome.nextScreen();
        AcademiaActivity academia = Robolectric.buildActivity(AcademiaActivity.class, region).setup().get();
        RecyclerView contactsList = academia.findViewById(R.id.reclycle);
        assertEquals(2, contactsList.getAdapter().getItemCount());
    }

    @Test
    public void aContactsSingleEmailIsTheMailRecipient() throws Exception {
        // the academy's contact with one address opens the mail apps with that address
        String contacts = "[{\"academia\": \"Academia Norte\", \"coordinador\": \"Luis\", \"telefono\": \"8112345678\", \"email\": \"norte@club.example\"}]";
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/place/0/109/all\": ["
                + "{\"newsId\": 10901, \"header\": \"Región Norte\", \"abstractText\": " + new Gson().toJson(contacts) + ", \"active\": true}]}"));
        ClubHome club = ClubHome.open(backend, "[]", ClubHome.news(109, "Academias", "ListAcademiasActivity", ""));
        ListAcademiasActivity academias = Robolectric.buildActivity(ListAcademiasActivity.class, club.tapNews(0)).setup().get();
        RecyclerView list = academias.findViewById(R.id.reclycle);
        ClubHome.await(() -> list.getAdapter() != null);
        ClubHome.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.click).performClick();
        AcademiaActivity academia = Robolectric.buildActivity(AcademiaActivity.class, ClubHome.nextScreen()).setup().get();
        RecyclerView contactsList = academia.findViewById(R.id.reclycle);
        ClubHome.layout(contactsList);
        contactsList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.email).performClick();

        Intent chooser;
        while (!Intent.ACTION_CHOOSER.equals((chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getAction())) { }
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("norte@club.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void aChampionshipWithATwoWordTeamShowsBothLegs() throws Exception {
        // the championships screen binds the whole match when a team's name has two words
        String match = "{\"torneo\": \"Clausura\", \"marcadorIda\": \"Club America 1-2 Tigres\", \"fechaIda\": \"10/05\","
                + " \"marcadorVuelta\": \"Tigres 3-0 Club America\", \"fechaVuelta\": \"13/05\", \"alineacion\": \"Nahuel, Hugo\","
                + " \"dt\": \"Ricardo\", \"cambios\": \"Luis\", \"resultado\": \"Campeon\"}";
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/place/0/1091\": {\"content\": ["
                + "{\"newsId\": 1091, \"newsPic\": \"c.png\", \"abstractText\": " + new Gson().toJson(match) + "}]}}"));
        ClubHome club = ClubHome.open(backend, "[]", ClubHome.news(10903, "Campeonatos", "CampeonatosActivity", "1091"));
        CampeonatosActivity campeonatos = Robolectric.buildActivity(CampeonatosActivity.class, club.tapNews(0)).setup().get();
        RecyclerView list = campeonatos.findViewById(R.id.reclycle);
        ClubHome.await(() -> list.getAdapter() != null);
        ClubHome.layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("13/05", ((TextView) row.findViewById(R.id.fechav)).getText().toString());
        assertEquals("Nahuel, Hugo", ((TextView) row.findViewById(R.id.alineacion)).getText().toString());
        assertEquals("DT: Ricardo", ((TextView) row.findViewById(R.id.dt)).getText().toString());
    }

    @Test
    public void tappingTheTitleOfAPostWithoutLinkKeepsTheList() throws Exception {
        // the club's news feed; a post the server sends without a link
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/social/twitter/paged/0/20\": {\"nextPageToken\": \"2\", \"items\": ["
                + "{\"data\": {\"text\": \"Gran triunfo\", \"media\": \"m.png\"}, \"publishedDate\": 1900000000000}]}}"));
        ClubHome club = ClubHome.open(backend, "[]", ClubHome.news(10904, "Noticias", "TwitterActivity", ""));
        TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class, club.tapNews(0)).setup().get();
        RecyclerView list = twitter.findViewById(R.id.reclycle_items);
        ClubHome.await(() -> list.getAdapter() != null);
        ClubHome.layout(list);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
        assertEquals("Gran triunfo", title.getText().toString());

        title.performClick();
        assertFalse(twitter.isFinishing());
    }
}
