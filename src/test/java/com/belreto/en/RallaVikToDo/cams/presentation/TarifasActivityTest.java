package com.belreto.en.RallaVikToDo.cams.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.cams.presentation.fragments.HomeCamsFragment;

import com.google.android.material.tabs.TabLayout;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Extra community pages: the tariffs page shows one tab per toll booth with its tolls; a feed link opens in the
 * in-app web page; the home's traffic button opens its feed item's address there, its points-of-interest button shows the home's page 2.
 */
@RunWith(RobolectricTestRunner.class)
public class TarifasActivityTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void tariffTabsAndWebLink() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021/3/child\": {\"newsId\":3,\"abstractText\":\"Tarifas 2026\",\"child\":["
                + "{\"newsId\":31,\"header\":\"La Gloria\",\"template\":\"CASETA\",\"child\":[{\"newsId\":311,\"header\":\"Auto\",\"abstractText\":\"$95\",\"icon\":\"\",\"template\":\"TARIFA\"},"
                + "{\"newsId\":312,\"header\":\"Camión\",\"abstractText\":\"$210\",\"icon\":\"\",\"template\":\"TARIFA\"}]},"
                + "{\"newsId\":32,\"header\":\"Sabinas\",\"template\":\"CASETA\",\"child\":[{\"newsId\":321,\"header\":\"Auto\",\"abstractText\":\"$80\",\"icon\":\"\",\"template\":\"TARIFA\"}]}]}}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TarifasActivity.class).putExtra("newsId", "3");
        TarifasActivity tariffs = Robolectric.buildActivity(TarifasActivity.class, start).setup().get();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = tariffs.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("La Gloria", tabs.getTabAt(0).getText().toString());
        RecyclerView tolls = tariffs.findViewById(R.id.tarifasRecycler);
        assertEquals(2, tolls.getAdapter().getItemCount());

        Intent link = new Intent(RuntimeEnvironment.getApplication(), CamsWebViewActivity.class).putExtra("url", "https://example.org/facturacion");
        CamsWebViewActivity web = Robolectric.buildActivity(CamsWebViewActivity.class, link).setup().get();
        assertEquals("https://example.org/facturacion", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test // the tariffs page recreated, as after turning the phone, still shows its booth's tolls
    public void tariffTabsKeepTheirTollsWhenThePageIsRecreated() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021/3/child\": {\"newsId\":3,\"abstractText\":\"Tarifas 2026\",\"child\":["
                + "{\"newsId\":31,\"header\":\"La Gloria\",\"template\":\"CASETA\",\"child\":[{\"newsId\":311,\"header\":\"Auto\",\"abstractText\":\"$95\",\"icon\":\"\",\"template\":\"TARIFA\"},"
                + "{\"newsId\":312,\"header\":\"Camión\",\"abstractText\":\"$210\",\"icon\":\"\",\"template\":\"TARIFA\"}]}]}}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TarifasActivity.class).putExtra("newsId", "3");
        ActivityController<TarifasActivity> page = Robolectric.buildActivity(TarifasActivity.class, start).setup();
        for (int i = 0; i < 400 && backend.requests().isEmpty(); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        page.recreate();
        for (int i = 0; i < 400 && backend.requests().size() < 2; i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tolls = page.get().findViewById(R.id.tarifasRecycler);
        assertEquals(2, tolls.getAdapter().getItemCount());
    }

    @Test // the community home's points-of-interest button shows the home's page 2, its traffic button opens the item's own address
    public void pointsOfInterestAndTrafficOpenFromTheHome() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021\": [" + feedItem(5, "Puntos de interés", 5, 1) + "," + feedItem(24, "Tráfico", 2, 4) + "]}"));
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        HomeCamsFragment cams = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof HomeCamsFragment) cams = (HomeCamsFragment) f;
        for (int i = 0; i < 400 && (cams.btnPointsOfInteres.getTag() == null || cams.btnTrafico.getTag() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Puntos de interés", cams.txtPointsOfInteres.getText().toString());
        cams.btnPointsOfInteres.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tablayoutHome)).getSelectedTabPosition());

        cams.btnTrafico.performClick();
        CamsWebViewActivity web = Robolectric.buildActivity(CamsWebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("https://example.org/news/24", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** One home feed item as the backend sends it; its level (and order) pick the home's button. */
    private static String feedItem(int id, String header, int level, int order) {
        return "{\"newsId\":" + id + ",\"header\":\"" + header + "\",\"newsPic\":\"\",\"mediaType\":\"text\",\"abstractText\":\"\","
                + "\"url\":\"https://example.org/news/" + id + "\",\"icon\":\"\",\"ads\":\"\",\"background\":\"#003366\",\"active\":true,\"placeId\":30021,"
                + "\"newsLevel\":" + level + ",\"newsOrder\":" + order + ",\"template\":\"\",\"newsDate\":1700000000000}";
    }
}
