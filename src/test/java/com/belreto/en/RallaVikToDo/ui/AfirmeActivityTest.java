package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.afirme.AboutAfirmeFragment;
import com.belreto.en.RallaVikToDo.afirme.ServicesAfirmeFragment;
import com.belreto.en.RallaVikToDo.rallavik.MenuFragment;
import com.belreto.en.RallaVikToDo.rallavik.PlacesActivity;
import com.belreto.en.RallaVikToDo.rallavik.UbicacionesMap;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** The bank's tile of the home's places tab opens its page; its services tab lists services that open in the web app. */
@RunWith(RobolectricTestRunner.class)
public class AfirmeActivityTest {

    private BackendStandIn backend;
    private ActivityController<HomeTabActivity> home;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
        // Picasso's own manifest provider (not merged here) gives it its context in the app.
        try { Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build()); } catch (IllegalStateException set) { }
    }

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void bankTileOpensItsServices() throws Exception {
        // The places directory as the backend lists it.
        backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/places/directory\": ["
                + "{\"directoryRallavikId\": 1, \"displayName\": \"Restaurantes\", \"icon\": \"\", \"serviceType\": \"RSVP\", \"status\": true},"
                + "{\"directoryRallavikId\": 2, \"displayName\": \"Afirme\", \"icon\": \"\", \"serviceType\": \"AFM\", \"status\": true}],"
                + "\"bsd/cloud/restaurantes/v1/crud/util/place/470\": {\"placeId\": \"470\", \"displayName\": \"Afirme Matriz\", \"geolocation\": \"25.67,-100.31\", \"address\": \"Av. Juarez 800\"}}"));
        PlacesActivity.placesList = null; // a fresh session: the places screen has not been opened
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.pagerHome)).setCurrentItem(2);
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.equals("bsd/cloud/restaurantes/v2/places/directory")); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        MenuFragment tab = (MenuFragment) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MenuFragment).findFirst().get();
        while (shadowOf(home.get()).getNextStartedActivity() != null) { } // what the home started on its own
        RecyclerView tiles = tab.getView().findViewById(R.id.grid_recycler_menu);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        View bank = tiles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Afirme", ((TextView) bank.findViewById(R.id.grid_name)).getText().toString());
        bank.findViewById(R.id.imageView).performClick();
        Intent page = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(AfirmeActivity.class.getName(), page.getComponent().getClassName());

        // The bank's page: its services button shows the services; a service card opens in the web app.
        AfirmeActivity activity = Robolectric.buildActivity(AfirmeActivity.class, page).setup().visible().get();

        // Its map button shows the bank's place on the map and in the card list.
        for (int i = 0; i < 400 && PlacesActivity.placesList == null; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.findViewById(R.id.ubicacion).performClick();
        UbicacionesMap map = Robolectric.buildActivity(UbicacionesMap.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cardsOnMap = map.findViewById(R.id.recycleubicaciones);
        cardsOnMap.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cardsOnMap.layout(0, 0, 1080, 1920);
        View card = cardsOnMap.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Afirme Matriz", ((TextView) card.findViewById(com.belreto.bsdn900wallet.R.id.title)).getText().toString());
        assertEquals("Av. Juarez 800", ((TextView) card.findViewById(R.id.description)).getText().toString());
        assertEquals(" 0.0 km", ((TextView) card.findViewById(R.id.distancia)).getText().toString());
        activity.findViewById(R.id.servicios).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment services = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        assertEquals(ServicesAfirmeFragment.class, services.getClass());
        RecyclerView cards = services.getView().findViewById(R.id.recycler_view);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        View first = cards.getChildAt(0);
        float x = first.getLeft() + 5, y = first.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity", web.getComponent().getClassName());
        assertEquals("144/0", web.getStringExtra("URI_PARAM"));
    }

    @Test
    public void backFromTheServicesShowsTheBanksPageAgain() {
        // The bank's page as its places tile opens it; after its services, back shows the page again.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), AfirmeActivity.class).putExtra("TAB_ACTIVITY", "AFM");
        ActivityController<AfirmeActivity> screen = Robolectric.buildActivity(AfirmeActivity.class, page).setup().visible();
        AfirmeActivity activity = screen.get();
        activity.findViewById(R.id.servicios).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.regresar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(AboutAfirmeFragment.class, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_place).getClass());
        screen.pause().stop().destroy();
    }
}
