package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.tigres.tienda.YuuPlayerFullscreen;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import standin.backend.BackendStandIn;

/** Club TV, opened from the club home, lists the channel's videos; a tapped video plays, and goes full screen. */
@RunWith(RobolectricTestRunner.class)
public class TigreTvActivityTest {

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
    public void videosThenPlayerThenFullScreen() throws Exception {
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/social/youtube/paged/0\": {\"nextPageToken\": \"\", \"items\": ["
                + "{\"title\": \"Resumen J10\", \"link\": \"https://video.example/watch?v=abc123\", \"uri\": \"v1\"},"
                + "{\"title\": \"Goles\", \"link\": \"https://video.example/watch?v=def456\", \"uri\": \"v2\"}]}}"));

        Intent start = ClubHome.open(backend, "[]", ClubHome.news(110, "Tigres TV", "TigreTvActivity", "")).tapNews(0);
        TigreTvActivity tv = Robolectric.buildActivity(TigreTvActivity.class, start).setup().get();
        RecyclerView list = tv.findViewById(R.id.reclycle_items);
        ClubHome.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.belreto.bsdn900wallet.R.id.title).performClick();
        Intent play = ClubHome.nextScreen();
        assertEquals("https://video.example/watch?v=abc123", play.getStringExtra("postUrl"));
        TigrePlayerTvActivity player = Robolectric.buildActivity(TigrePlayerTvActivity.class, play).setup().get();

        player.findViewById(R.id.full).performClick();
        Intent full = ClubHome.nextScreen();
        assertEquals("abc123", full.getStringExtra(YuuPlayerFullscreen.EXTRA_VIDEO_ID));
        Robolectric.buildActivity(YuuPlayerFullscreen.class, full).setup();
    }
}
