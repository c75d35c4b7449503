package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 108: the squad lists the players by position; a tapped player opens the player's info. */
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
        // job 108
        LicensedState.apply();
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
        String player = "{\"nombre\": \"Nahuel\", \"apellido\": \"Guzmán\", \"numero\": \"1\", \"posicion\": \"Portero\", \"fechaNacimiento\": 0,"
                + "\"altura\": \"1.88\", \"peso\": 90, \"nacionalidad\": \"Argentina\", \"cuerpo\": \"Bio\", \"social\": {\"twitter\": \"https://x.example/n\"}}";
        String child = "{\"newsId\": 10801, \"header\": \"Nahuel Guzmán\", \"abstractText\": " + new Gson().toJson(player) + ", \"active\": true}";
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/place/0/62/child\": ["
                + "{\"newsId\": 64, \"header\": \"Porteros\", \"children\": [" + child + "]},"
                + "{\"newsId\": 68, \"header\": \"Porteras\", \"children\": []}]}"));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), PlayersPositionActivity.class)
                .putExtra("titulo", "Plantel").putExtra("ads", "ad.png").putExtra("background", "bg.png").putExtra("parent", "62");
        PlayersPositionActivity squad = Robolectric.buildActivity(PlayersPositionActivity.class, start).setup().get();
        RecyclerView list = squad.getRecyclerView();
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount()); // the men's goalkeepers header and their player

        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.click).performClick();
        Intent info = shadowOf(squad).getNextStartedActivity();
        PlayersInfoActivity detail = Robolectric.buildActivity(PlayersInfoActivity.class, info).setup().get();
        assertEquals("Nahuel Guzmán", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals("Portero", ((TextView) detail.findViewById(R.id.position)).getText().toString());
    }
}
