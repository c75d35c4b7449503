package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/** Job 1 behind the licence: the home opens with its six tabs, and its floating menu by role. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    @Test
    public void securityRoleSeesTheTabbedHomeWithTheFloatingMenu() throws Exception {
        LicensedState.apply("isSecurityEnabled");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        assertFalse(home.isFinishing());
        assertEquals(6, ((TabLayout) home.findViewById(R.id.tablayoutHome)).getTabCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fab_panic).getVisibility());
    }

    @Test
    public void withoutARoleTheFloatingMenuStaysHidden() throws Exception {
        LicensedState.apply();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        assertFalse(home.isFinishing());
        assertEquals(View.GONE, home.findViewById(R.id.fab_panic).getVisibility());
    }
}
