package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;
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

/** Job 112: the loyalty coins load their prizes and rules; the prizes tab lists the prizes. */
@RunWith(RobolectricTestRunner.class)
public class TigreCoinActivityTest {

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
    public void prizesTabListsThePrizes() throws Exception {
        // job 112
        LicensedState.apply();
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/place/0/112/child\": ["
                + "{\"header\": \"Premios\", \"children\": [{\"newsId\": 11201, \"header\": \"Playera\", \"abstractText\": \"Oficial\", \"newsLevel\": 500},"
                + "{\"newsId\": 11202, \"header\": \"Balón\", \"abstractText\": \"Firmado\", \"newsLevel\": 300}]},"
                + "{\"header\": \"Reglas\", \"children\": [{\"newsId\": 11203, \"header\": \"Una compra, 10 monedas\"}]}],"
                + "\"acme/cloud/restaurantes/v2/newsfeed/loyalty/0\": {\"puntos\": \"120\", \"history\": []}}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TigreCoinActivity.class)
                .putExtra("titulo", "Monedas").putExtra("ads", "ad.png").putExtra("parentId", 112);
        TigreCoinActivity coins = Robolectric.buildActivity(TigreCoinActivity.class, start).setup().get();
        for (int i = 0; i < 400 && TigreCoinActivity.RewardsHolder.getPrizes().size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        coins.findViewById(R.id.btPremios).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView prizes = coins.findViewById(R.id.recyclePremios);
        assertEquals(2, prizes.getAdapter().getItemCount());
    }
}
