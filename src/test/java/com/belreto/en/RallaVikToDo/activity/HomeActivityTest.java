package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.ui.AgendaGrants;
import com.belreto.en.RallaVikToDo.ui.CategoryFragment;
import com.belreto.en.RallaVikToDo.ui.ContactosFragment;
import com.belreto.en.RallaVikToDo.ui.NewCategory;
import com.belreto.en.RallaVikToDo.ui.SettingsFragment;
import com.belreto.en.RallaVikToDo.ui.TasksFragment;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/**
 * The tabbed home's logo opens the drawer home; its bottom bar switches between tasks and contacts,
 * a category of its drawer opens that category's activities (once), and its settings row opens settings.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Screens left open would keep receiving the app's EventBus posts in later tests. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        HomeTabActivity.badgeText = null;
    }

    @Test
    public void theLogoOpensTheDrawerHome() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("canViewCategory", "canCreateCategory");
        String categoryId = "cat-drawer-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Obra sur", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        ActivityController<HomeTabActivity> tabs = Robolectric.buildActivity(HomeTabActivity.class).setup();
        opened.add(tabs);
        tabs.get().findViewById(R.id.toolbar_image).performClick();
        Intent drawerHome = shadowOf(tabs.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), drawerHome.getComponent().getClassName());
        tabs.pause().stop();

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, drawerHome).setup();
        opened.add(controller);
        HomeActivity home = controller.get();
        assertFalse(home.isFinishing());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof TasksFragment);
        home.findViewById(R.id.contact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof ContactosFragment);
        home.findViewById(R.id.todo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_fragment) instanceof TasksFragment);

        RecyclerView drawer = home.findViewById(R.id.nav_view_options_recyclerview);
        shadowOf(home).clearNextStartedActivities();
        row(drawer, home.getString(R.string.porcategoria)).performClick();
        row(drawer, "Obra sur").findViewById(R.id.option_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent category = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryFragment.class.getName(), category.getComponent().getClassName());
        assertEquals(categoryId, category.getStringExtra("category"));
        assertEquals("Obra sur", category.getStringExtra("title"));
        assertNull(shadowOf(home).getNextStartedActivity()); // one tap, one screen (the tabbed home below acts on none)
        row(drawer, home.getString(R.string.nuevacategoria)).findViewById(R.id.option_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NewCategory.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(home).getNextStartedActivity());
        row(drawer, home.getString(R.string.settings)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingsFragment.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The drawer row showing the title, laid out as the drawer shows it. */
    private static View row(RecyclerView drawer, String title) {
        drawer.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        drawer.layout(0, 0, 720, 4000);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView text = drawer.getChildAt(i).findViewById(R.id.option_title);
            if (text != null && title.equals(text.getText().toString())) return drawer.getChildAt(i);
        }
        throw new AssertionError("no drawer row " + title);
    }
}
