package com.belreto.en.RallaVikToDo.tigres;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

/** The loyalty coins, opened from the club home, show the balance and the coin movements, then the prizes. */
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

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsTheMovementsThenThePrizes() throws Exception {
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/newsfeed/place/0/112/child\": ["
                + "{\"header\": \"Premios\", \"children\": [{\"newsId\": 11201, \"header\": \"Playera\", \"abstractText\": \"Oficial\", \"newsLevel\": 500},"
                + "{\"newsId\": 11202, \"header\": \"Balón\", \"abstractText\": \"Firmado\", \"newsLevel\": 300}]},"
                + "{\"header\": \"Reglas\", \"children\": [{\"newsId\": 11203, \"header\": \"Una compra, 10 monedas\"}]}],"
                + "\"acme/cloud/restaurantes/v2/newsfeed/loyalty/0\": {\"nombre\": \"Ana López\", \"codigo\": \"T-0112\", \"tipo\": \"Oro\", \"puntos\": \"1500\","
                + "\"history\": [{\"puntos\": \"1200\", \"descripcion\": \"Compra en tienda\", \"fechaPuntos\": 1900000000000},"
                + "{\"puntos\": \"300\", \"descripcion\": \"Asistencia al estadio\", \"fechaPuntos\": 1900086400000}]}}"));
        TigreCoinActivity coins = Robolectric.buildActivity(TigreCoinActivity.class,
                ClubHome.open(backend, "[]", ClubHome.news(112, "Monedas", "TigreCoinActivity", "")).tapNews(0)).setup().get();
        ClubHome.await(() -> coins.findViewById(R.id.history) != null && ((RecyclerView) coins.findViewById(R.id.history)).getAdapter() != null);
        assertEquals("1500", text(coins.getWindow().getDecorView(), R.id.txtCoins));
        assertEquals("Socio: Oro", text(coins.getWindow().getDecorView(), R.id.txtSocio));
        RecyclerView history = coins.findViewById(R.id.history);
        ClubHome.layout(history);
        assertEquals(2, history.getAdapter().getItemCount());
        View first = history.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Compra en tienda", text(first, com.belreto.bsdn900wallet.R.id.title));
        assertEquals("1,200", text(first, R.id.count));

        coins.findViewById(R.id.btPremios).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) coins.findViewById(R.id.recyclePremios)).getAdapter().getItemCount());
    }
}
