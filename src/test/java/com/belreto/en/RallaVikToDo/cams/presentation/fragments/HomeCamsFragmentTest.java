package com.belreto.en.RallaVikToDo.cams.presentation.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.belreto.en.RallaVikToDo.cams.presentation.PreChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;
import java.time.Duration;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The home's community tab loads the feed and the weather from the backend and its buttons open their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeCamsFragmentTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    static void waitFor(BackendStandIn backend, String route) throws InterruptedException {
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals(route)); i++) Thread.sleep(50);
        Thread.sleep(200);
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();
    }

    /** One feed item as the backend sends it. */
    static String news(int id, String header, int level) {
        return "{\"newsId\":" + id + ",\"header\":\"" + header + "\",\"newsPic\":\"\",\"mediaType\":\"text\",\"abstractText\":\"tel:911\","
                + "\"url\":\"https://example.org/" + id + "\",\"icon\":\"\",\"ads\":\"\",\"background\":\"#003366\",\"active\":true,\"placeId\":30021,"
                + "\"newsLevel\":" + level + ",\"newsOrder\":1,\"template\":\"\",\"newsDate\":1700000000000}";
    }

    @Test
    public void feedAndWeatherFillTheHomeAndChatOpensPreChat() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021\": ["
                + news(41, "Chat con seguridad", 12) + "," + news(42, "QuickPass", 13) + "],"
                + "\"acme/cloud/restaurantes/weather/weather/30021\": ["
                + "{\"city\":\"Monterrey\",\"icon\":\"avatar\",\"temp\":31.2},{\"city\":\"Saltillo\",\"icon\":\"avatar\",\"temp\":24.0}]}"));
        // Hosted on its own: the tab's host (HomeTabActivity) is another part's and its buttons used here need no host.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeCamsFragment cams = new HomeCamsFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cams).commitNow();
        waitFor(backend, "v2/newsfeed/news/30021");
        waitFor(backend, "acme/cloud/restaurantes/weather/weather/30021");

        assertEquals("Chat con seguridad", cams.txtChat.getText().toString());
        assertEquals("Monterrey", cams.nameCity1.getText().toString());
        assertEquals("31℃", cams.tempCity1.getText().toString());
        cams.btnChat.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PreChatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("41"));
    }

    // A panic countdown still running when its screen is closed ends with it
    @Test
    public void panicCountdownEndsWithItsScreen() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        ActivityController<AppCompatActivity> home = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HomeCamsFragment cams = new HomeCamsFragment();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, cams).commitNow();
        cams.btnPanic.performClick();
        assertTrue(cams.countdownInProgress);
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(cams.countdownInProgress);
    }
}
