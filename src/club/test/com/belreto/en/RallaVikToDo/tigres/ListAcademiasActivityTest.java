package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;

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

import java.io.StringReader;

import standin.backend.BackendStandIn;

/**
 * Job 109: club content as the club home opens it: the history text, and the academies list, whose tapped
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
        // job 109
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
}
