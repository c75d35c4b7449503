package com.belreto.en.RallaVikToDo.cams.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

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

/** The route-cost page lists origins from the backend; picking an origin and a destination shows cost, distance and time. */
@RunWith(RobolectricTestRunner.class)
public class CostoRutaActivityTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void pickedRouteShowsItsCost() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        String content = "{\\\"costo\\\":154.5,\\\"distancia\\\":88.0,\\\"tiempo\\\":\\\"1 h 05 min\\\",\\\"casetas\\\":[\\\"La Gloria\\\",\\\"Sabinas\\\"]}";
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021/11/child\": {\"newsId\":11,\"child\":["
                + "{\"newsId\":111,\"header\":\"Monterrey\",\"child\":[{\"newsId\":1111,\"header\":\"Nuevo Laredo\",\"abstractText\":\"" + content + "\",\"url\":\"\"}]},"
                + "{\"newsId\":112,\"header\":\"Saltillo\",\"child\":[]}]}}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CostoRutaActivity.class).putExtra("newsId", "11");
        CostoRutaActivity page = Robolectric.buildActivity(CostoRutaActivity.class, start).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        AutoCompleteTextView origins = page.findViewById(R.id.filled_exposed_dropdown_origins);
        assertEquals(2, origins.getAdapter().getCount());

        origins.getOnItemClickListener().onItemClick(null, null, 0, 0); // as the dropdown's list does on a tap
        shadowOf(Looper.getMainLooper()).idle();
        AutoCompleteTextView destinations = page.findViewById(R.id.filled_exposed_dropdown_destinies);
        assertEquals(1, destinations.getAdapter().getCount());
        destinations.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("$154.5", ((TextView) page.findViewById(R.id.totalCostTextView)).getText().toString());
        assertEquals("88.0 km", ((TextView) page.findViewById(R.id.distanceTextView)).getText().toString());
        assertEquals("1 h 05 min", ((TextView) page.findViewById(R.id.travelTimeTextView)).getText().toString());
    }
}
