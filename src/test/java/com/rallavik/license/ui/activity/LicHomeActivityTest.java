package com.rallavik.license.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Renew a licence from the profile tab; the licence server's stand-in refuses the add-on list. */
@RunWith(RobolectricTestRunner.class)
public class LicHomeActivityTest {

    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        LicensedState.apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private boolean asked(String route) {
        synchronized (backend.requests()) {
            return backend.requests().stream().anyMatch(r -> r.route.contains(route));
        }
    }

    @Test
    public void rebuyFromTheProfileAsksForTheAddOnListAndShowsTheRefusal() throws Exception {
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tablayoutHome);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rebuy).performClick();
        Intent rebuy = shadowOf(home).getNextStartedActivity();
        assertEquals(LicHomeActivity.class.getName(), rebuy.getComponent().getClassName());
        assertTrue(rebuy.getBooleanExtra("isRebuy", false));

        LicHomeActivity activity = Robolectric.buildActivity(LicHomeActivity.class, rebuy).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 400 && !asked("addonLevel"); i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        // The renewal opens on the licence list; the licence server refused the levels (403), so none is listed.
        assertTrue(asked("rallavik-services/v1/catalogs/rallavikModule/67/addonLevel"));
        ViewPager pages = activity.findViewById(R.id.layout_content);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Next on the empty list: the app's own answer is that a licence must be chosen.
        shadowOf(activity).clickMenuItem(R.id.next);
        assertEquals("Seleccione una licencia", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pages.getCurrentItem());
    }
}
