package com.belreto.en.RallaVikToDo.placestpv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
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
import java.util.ArrayList;
import java.util.Arrays;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** An order kiosk opens its place (the session's) in landscape with the place's menu. */
@RunWith(RobolectricTestRunner.class)
public class ReservationActivityLandTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        // Picasso's own manifest provider (not merged here) gives it its context in the app.
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void kioskShowsThePlaceMenu() throws Exception {
        // The Intent HomeTabActivity builds for an order kiosk with the menu home on.
        backend.seed(new StringReader("{\"v2/places/place/1\": {\"placeId\": \"1\", \"displayName\": \"La Fonda\", \"type\": \"ORDN\", \"gallery\": []},"
                + "\"v2/orders/category/all/1\": [{\"menuCategoryId\": \"c-1\", \"categoryName\": \"Platos\", \"active\": \"true\", \"menu\": []},"
                + "{\"menuCategoryId\": \"c-2\", \"categoryName\": \"Bebidas\", \"active\": \"true\", \"menu\": []}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationActivityLand.class)
                .putExtra("coordenadas", "0,0").putExtra("placeId", "1")
                .putStringArrayListExtra("placetype", new ArrayList<>(Arrays.asList("ORDN")))
                .putExtra("origenAcces", 0).putExtra("type", "ORDN");
        ReservationActivityLand activity = Robolectric.buildActivity(ReservationActivityLand.class, intent).setup().get();
        for (int i = 0; i < 400 && backend.requests().size() < 2; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment menu = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        assertEquals(MenuFragment.class, menu.getClass());
        RecyclerView list = menu.getView().findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
