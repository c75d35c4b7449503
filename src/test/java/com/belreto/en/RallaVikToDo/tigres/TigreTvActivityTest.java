package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 110: club TV lists the channel's videos; a tapped video plays, and goes full screen. */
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
        // job 110
        LicensedState.apply();
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/social/youtube/paged/0\": {\"nextPageToken\": \"\", \"items\": ["
                + "{\"title\": \"Resumen J10\", \"link\": \"https://video.example/watch?v=abc123\", \"uri\": \"v1\"},"
                + "{\"title\": \"Goles\", \"link\": \"https://video.example/watch?v=def456\", \"uri\": \"v2\"}]}}"));

        Intent start = new Intent(RuntimeEnvironment.getApplication(), TigreTvActivity.class)
                .putExtra("titulo", "Tigres TV").putExtra("ads", "ad.png").putExtra("background", "bg.png");
        TigreTvActivity tv = Robolectric.buildActivity(TigreTvActivity.class, start).setup().get();
        RecyclerView list = tv.findViewById(R.id.reclycle_items);
        for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.belreto.bsdn900wallet.R.id.title).performClick();
        Intent play = shadowOf(tv).getNextStartedActivity();
        assertEquals("https://video.example/watch?v=abc123", play.getStringExtra("postUrl"));
        TigrePlayerTvActivity player = Robolectric.buildActivity(TigrePlayerTvActivity.class, play).setup().get();

        player.findViewById(R.id.full).performClick();
        Intent full = shadowOf(player).getNextStartedActivity();
        assertEquals("abc123", full.getStringExtra(YuuPlayerFullscreen.EXTRA_VIDEO_ID));
        Robolectric.buildActivity(YuuPlayerFullscreen.class, full).setup();
    }
}
