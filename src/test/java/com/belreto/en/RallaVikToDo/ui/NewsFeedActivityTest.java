package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The agenda's "Noticias" menu item opens the news of the user's group (NewsFeedActivity), loaded from the backend. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedActivityTest {

    private BackendStandIn backend;
    private ActivityController<HomeTabActivity> home;
    private ActivityController<NewsFeedActivity> news;

    @After
    public void stop() {
        // Screens left open would keep receiving the app's EventBus posts in later tests.
        if (news != null) news.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
        HomeTabActivity.badgeText = null;
        if (backend != null) backend.stop();
    }

    @Test
    public void theAgendaNewsItemListsTheGroupNews() throws Exception {
        LicensedState.apply("isNewsEnabled");
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/group/3\": {\"content\": ["
                + "{\"newsId\": 151, \"header\": \"Cierre parcial en km 30\", \"abstractText\": \"Obras nocturnas\"},"
                + "{\"newsId\": 152, \"header\": \"Nueva caseta\", \"abstractText\": \"Abre el lunes\"}]}}"));
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        ((TabLayout) home.get().findViewById(R.id.tablayoutHome)).getTabAt(1).select(); // the agenda tab
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(home.get()).getOptionsMenu().findItem(R.id.news_action).isVisible());
        shadowOf(home.get()).clickMenuItem(R.id.news_action);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(NewsFeedActivity.class.getName(), opened.getComponent().getClassName());
        news = Robolectric.buildActivity(NewsFeedActivity.class, opened).setup();
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("v2/newsfeed/news/group/3")); i++) Thread.sleep(50);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = news.get().findViewById(R.id.news_recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Cierre parcial en km 30", ((TextView) list.getChildAt(0).findViewById(R.id.txt_titulo_news)).getText().toString());
    }
}
