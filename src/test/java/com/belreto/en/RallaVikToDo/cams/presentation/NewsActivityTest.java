package com.belreto.en.RallaVikToDo.cams.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The news page of a feed item (opened from the community home) lists the item's child news. */
@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void newsOfAParentAreListed() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021/6/child\": {\"newsId\":6,\"header\":\"Accidentes\",\"child\":["
                + "{\"newsId\":61,\"header\":\"Choque en km 12\",\"abstractText\":\"Carril cerrado\",\"newsDate\":1700000000000},"
                + "{\"newsId\":62,\"header\":\"Obra en caseta\",\"abstractText\":\"Reduzca velocidad\",\"newsDate\":1700000100000}]}}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
                .putExtra("title", "Accidentes").putExtra("parentId", "6").putExtra("option", NewsActivity.ACCIDENTS);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = news.findViewById(R.id.news_recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, ((TextView) news.findViewById(R.id.text_placeholder)).getVisibility());
    }
}
