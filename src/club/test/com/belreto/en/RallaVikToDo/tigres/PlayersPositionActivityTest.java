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

/** The squad, opened from the club home, lists the players by position; a tapped player opens the player's info. */
@RunWith(RobolectricTestRunner.class)
public class PlayersPositionActivityTest {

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
    public void squadThenPlayerInfo() throws Exception {
        String player = "{\"nombre\": \"Nahuel\", \"apellido\": \"Guzmán\", \"numero\": \"1\", \"posicion\": \"Portero\", \"fechaNacimiento\": 0,"
                + "\"altura\": \"1.88\", \"peso\": 90, \"nacionalidad\": \"Argentina\", \"cuerpo\": \"Bio\", \"social\": {\"twitter\": \"https://x.example/n\"}}";
        String child = "{\"newsId\": 10801, \"header\": \"Nahuel Guzmán\", \"abstractText\": " + new Gson().toJson(player) + ", \"active\": true}";
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/place/0/62/child\": ["
                + "{\"newsId\": 64, \"header\": \"Porteros\", \"children\": [" + child + "]},"
                + "{\"newsId\": 68, \"header\": \"Porteras\", \"children\": []}]}"));

        Intent start = ClubHome.open(backend, "[]", ClubHome.news(62, "Plantel", "PlayersPositionActivity", "")).tapNews(0);
        PlayersPositionActivity squad = Robolectric.buildActivity(PlayersPositionActivity.class, start).setup().get();
        RecyclerView list = squad.getRecyclerView();
        ClubHome.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount()); // the men's goalkeepers header and their player

        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.click).performClick();
        Intent info = ClubHome.nextScreen();
        PlayersInfoActivity detail = Robolectric.buildActivity(PlayersInfoActivity.class, info).setup().get();
        assertEquals("Nahuel Guzmán", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("Portero", ((TextView) detail.findViewById(R.id.position)).getText().toString());
    }
}
