package com.belreto.en.RallaVikToDo.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/** Job 22: the home's agenda tab opens, its category filter lists the user's categories and a pick shows that category's activities. */
@RunWith(RobolectricTestRunner.class)
public class TasksFragmentTest {

    /** Screens left open would keep receiving the app's EventBus posts in later tests. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        HomeTabActivity.badgeText = null; // the tabbed home sets it again when it builds its tabs
    }

    @Test // job 22
    public void pickingACategoryInTheAgendaListsItsActivities() throws Exception {
        LicensedState.apply();
        AgendaGrants.grant("canViewCategory");
        String categoryId = "cat-obra-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Obra norte", "", "", 1, false, 0,
                false, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        Activity activity = new Activity();
        activity.setActivityID("act-" + System.nanoTime());
        activity.setCategoryID(categoryId);
        activity.setUserID("7");
        activity.setTitle("Revisar planos");
        activity.setActivityType(1);
        activity.setStartDate("2026-12-18T16:00:00.000Z");
        activity.setEndDate("2026-12-18T17:00:00.000Z");
        activity.setStartDateTimeZone("");
        activity.setEndDateTimeZone("");
        DatabaseHelper.getActivityTable().insert(activity);

        ActivityController<HomeTabActivity> host = Robolectric.buildActivity(HomeTabActivity.class).setup();
        opened.add(host);
        HomeTabActivity home = host.get();
        TasksFragment agenda = AgendaTab.open(home);

        agenda.getView().findViewById(R.id.img_categorias).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView categories = dialog.findViewById(R.id.tag_list);
        int position = 0;
        while (!categoryId.equals(((com.belreto.en.RallaVikToDo.model.Category2) categories.getAdapter().getItem(position)).getCategoryId())) position++;
        categories.performItemClick(null, position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent openedIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(CategoryFragment.class.getName(), openedIntent.getComponent().getClassName());
        ActivityController<CategoryFragment> category = Robolectric.buildActivity(CategoryFragment.class, openedIntent).setup();
        this.opened.add(category);
        CategoryFragment screen = category.get();
        RecyclerView list = screen.findViewById(R.id.recycler_category);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
