package com.belreto.en.RallaVikToDo.personalized;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity6;
import com.belreto.en.RallaVikToDo.ui.Personalizado_Activity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.LicensedState;

/** The home's personalized tab shows the user's custom views; a group opens its grid and a web view its page. */
@RunWith(RobolectricTestRunner.class)
public class ListPersonalizedFragmentTest {

    private ActivityController<HomeTabActivity> home;

    @After
    public void tearDown() {
        if (home != null) home.pause().stop().destroy();
    }

    @Test
    public void aGroupOpensItsGridAndAViewItsPage() throws Exception {
        // A group of custom views (support type 0) holding one web view (type 1), as the sync stores them.
        LicensedState.apply();
        String group = "cv-group-" + System.nanoTime();
        DatabaseHelper.getCustomViewTable().insert(view(group, null, "Portal vecinal", 0, null));
        DatabaseHelper.getCustomViewTable().insert(view(group + "-web", group, "Reglamento", 1, "https://portal.example/reglamento"));

        ListPersonalizedFragment tab = personalizedTab();
        click(tab.getView().findViewById(R.id.personalized_recycler_view), "Portal vecinal");
        Intent grid = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(PersonalizedFragment.class.getName(), grid.getComponent().getClassName());
        assertEquals(group, grid.getStringExtra("CUSTOMVIEW_ID"));

        PersonalizedFragment groupScreen = Robolectric.buildActivity(PersonalizedFragment.class, grid).setup().get();
        assertEquals("Portal vecinal", ((TextView) groupScreen.findViewById(R.id.bartitle)).getText().toString());
        click(groupScreen.findViewById(R.id.personalized_recycler_view), "Reglamento");
        Intent page = shadowOf(groupScreen).getNextStartedActivity();
        assertEquals(Personalizado_Activity.class.getName(), page.getComponent().getClassName());

        Personalizado_Activity web = Robolectric.buildActivity(Personalizado_Activity.class, page).setup().get();
        assertEquals("Reglamento", ((TextView) web.findViewById(R.id.bartitle)).getText().toString());
        assertEquals("https://portal.example/reglamento",
                shadowOf((WebView) web.findViewById(R.id.personalizado_webview)).getLastLoadedUrl());
    }

    @Test
    public void aReportPageRedirectsToTheAddressItWasGiven() throws Exception {
        // A top-level real-estate report view whose address names a neighbourhood with an apostrophe.
        LicensedState.apply();
        String report = "https://api-cloud.example/cloud/ReporteInmobiliaria/colonia/O'Higgins";
        DatabaseHelper.getCustomViewTable().insert(view("cv-report-" + System.nanoTime(), null, "Reporte O'Higgins", 1, report));

        ListPersonalizedFragment tab = personalizedTab();
        click(tab.getView().findViewById(R.id.personalized_recycler_view), "Reporte O'Higgins");
        Intent page = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Personalizado_Activity.class.getName(), page.getComponent().getClassName());

        Personalizado_Activity web = Robolectric.buildActivity(Personalizado_Activity.class, page).setup().get();
        String html = shadowOf((WebView) web.findViewById(R.id.personalizado_webview)).getLastLoadDataWithBaseURL().data;
        String target = html.substring(html.indexOf("window.location.replace(") + "window.location.replace(".length(), html.indexOf(");</script>"));
        assertEquals(report + "?platform=android", JsonParser.parseString(target).getAsString());
    }

    /** The home's custom views tab, once the home has started what it starts on its own. */
    private ListPersonalizedFragment personalizedTab() {
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        ((ViewPager) home.get().findViewById(R.id.pagerHome)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        ListPersonalizedFragment tab = (ListPersonalizedFragment) home.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ListPersonalizedFragment).findFirst().get();
        while (shadowOf(home.get()).getNextStartedActivity() != null) { } // what the home started on its own
        return tab;
    }

    private static Activity6 view(String id, String parent, String title, int supportType, String uri) {
        Activity6 view = new Activity6();
        view.setTitle(id);
        view.setSubject(parent);
        view.setBody(title);
        view.setPriority(supportType);
        view.setLocation(uri);
        view.setPinned(true);
        return view;
    }

    /** Taps the picture of the tile showing the given title. */
    private static void click(RecyclerView grid, String title) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(i);
            if (((TextView) tile.itemView.findViewById(com.belreto.bsdn900wallet.R.id.title)).getText().toString().equals(title)) {
                tile.itemView.findViewById(R.id.thumbnail_next).performClick();
                return;
            }
        }
        throw new AssertionError("no tile " + title);
    }
}
