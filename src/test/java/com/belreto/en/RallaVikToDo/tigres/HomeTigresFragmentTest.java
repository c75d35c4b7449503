package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 105: the club home feed shows the matches and news from the Lambdas; a tapped news item opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTigresFragmentTest {

    private static final String LAMBDA = "2015-03-31/functions/%s/invocations";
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
    public void feedShowsMatchesAndNewsAndOpensATappedItem() throws Exception {
        // job 105
        LicensedState.apply();
        // The Lambdas answer a JSON string holding the JSON the app parses.
        String matches = "[{\"ResultadoPartidoId\": 10501, \"ClubLocal\": \"Tigres\", \"ClubVisita\": \"Toluca\", \"GolLocal\": \"2\","
                + "\"GolVisita\": \"1\", \"Live\": false, \"Current\": true, \"ParentId\": \"1\", \"Fecha\": \"14/03/2030\", \"Hora\": \"19:05\"}]";
        String news = "{\"statusCode\": 200, \"version\": 3, \"data\": [{\"NewsId\": 10501, \"Header\": \"Historia\", \"NewsPic\": \"x.png\","
                + "\"Active\": true, \"ParentId\": 1, \"NewsOrder\": 1, \"PlaceId\": 0, \"NewsLevel\": 1, \"NewsDate\": 1900000000, \"Ads\": \"ad.png\", \"Url\": \"historia\", \"MediaType\": \"HistoriaActivity\"}]}";
        backend.seed(new StringReader("{\"" + String.format(LAMBDA, "qbitstigres-newfeed--barraResultados") + "\": " + new com.google.gson.Gson().toJson(matches)
                + ", \"" + String.format(LAMBDA, "qbitstigres-newfeed--newsfeed") + "\": " + new com.google.gson.Gson().toJson(news) + "}"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeTigresFragment home = new HomeTigresFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        for (int i = 0; i < 400 && (home.getAdapterNoticias().getItemCount() < 2 || home.getAdapterPartidos().getItemCount() < 1); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, home.getAdapterPartidos().getItemCount());
        assertEquals(2, home.getAdapterNoticias().getItemCount()); // the news item and the social-links footer

        RecyclerView noticias = home.getNewsRecyclerView();
        noticias.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        noticias.layout(0, 0, 1080, 1920);
        noticias.getChildAt(0).findViewById(com.belreto.bsdn900wallet.R.id.image).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HistoriaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("historia", next.getStringExtra("postUrl"));
    }
}
