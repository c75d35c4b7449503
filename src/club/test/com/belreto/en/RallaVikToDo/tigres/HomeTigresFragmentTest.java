package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** Splash leads a licensed user to the club home as tab 0; its match card shows the match, a tapped news item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTigresFragmentTest {

    static final String MATCH = "[{\"ResultadoPartidoId\": 10501, \"Division\": \"Liga MX\", \"Jornada\": \"Jornada 10\", \"ClubLocal\": \"Tigres\","
            + "\"ClubVisita\": \"Toluca\", \"GolLocal\": \"2\", \"GolVisita\": \"1\", \"Live\": false, \"Current\": true, \"ParentId\": \"1\","
            + "\"Fecha\": \"14/03/2030\", \"Hora\": \"%s\"}]";
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static View card(ClubHome club) {
        RecyclerView matches = club.home.getRecyclerView();
        ClubHome.layout(matches);
        return matches.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void clubHomeShowsTheMatchAndOpensATappedItem() throws Exception {
        ClubHome club = ClubHome.open(backend, String.format(MATCH, "19:05"), ClubHome.news(10501, "Campeonatos", "CampeonatosActivity", ""));
        assertEquals(0, ((ViewPager) club.activity.findViewById(R.id.pagerHome)).getCurrentItem());
        assertTrue(club.home.isResumed());

        View card = card(club);
        assertEquals("Liga MX | Jornada 10", text(card, R.id.txtPartidoHeader));
        assertEquals("Tigres", text(card, R.id.txtLocal));
        assertEquals("Toluca", text(card, R.id.txtvisit));
        assertEquals("14/03/2030   19:05", text(card, R.id.txtfecha));
        assertEquals("2", text(card, R.id.txtMarcadorLocal));

        Intent next = club.tapNews(0);
        assertEquals(CampeonatosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Campeonatos", next.getStringExtra("titulo"));
    }

    @Test
    public void aNewKickOffTimeUpdatesTheStoredMatch() throws Exception {
        ClubHome.open(backend, String.format(MATCH, "19:05")).activity.finish();
        backend.stop();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        ClubHome club = ClubHome.launch(backend, String.format(MATCH, "20:00"));
        ClubHome.await(() -> text(card(club), R.id.txtfecha).endsWith("20:00"));
        assertEquals("14/03/2030   20:00", text(card(club), R.id.txtfecha));
        assertEquals("Tigres", text(card(club), R.id.txtLocal));
    }
}
