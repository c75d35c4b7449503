package com.belreto.en.RallaVikToDo.lists;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.LicensedState;

/** Job 35: from an activity's to-do lists, add a list and see it in the lists screen. */
@RunWith(RobolectricTestRunner.class)
public class ListsActivityTest {

    @Test // job 35
    public void addedListShowsInTheActivityLists() throws Exception {
        LicensedState.apply();
        Activity activity = new Activity();
        activity.setActivityID("act-lists-" + System.nanoTime());
        activity.setCategoryID("");
        activity.setUserID("7");
        activity.setTitle("Mudanza");
        activity.setActivityType(1);
        activity.setStartDate("2026-12-18 10:00");
        activity.setEndDate("2026-12-18 11:00");
        DatabaseHelper.getActivityTable().insert(activity);

        Intent open = new Intent().putExtra("Activity_ID", activity.getActivityID()).putExtra("mTitleList", activity.getTitle());
        ListsActivity lists = Robolectric.buildActivity(ListsActivity.class, open).setup().get();
        shadowOf(lists).clickMenuItem(R.id.addlist);
        Intent add = shadowOf(lists).getNextStartedActivity();
        assertEquals(AddLists.class.getName(), add.getComponent().getClassName());

        AddLists form = Robolectric.buildActivity(AddLists.class, add).setup().get();
        ((TextView) form.findViewById(R.id.namelist_textview)).setText("Cajas");
        ((TextView) form.findViewById(R.id.desclist_textview)).setText("Cocina y sala");
        shadowOf(form).clickMenuItem(R.id.aceptar);

        RecyclerView shown = lists.findViewById(R.id.lists_recycle);
        assertEquals(1, shown.getAdapter().getItemCount());
        assertEquals("Cajas", DatabaseHelper.getCategoryTable().getToDoListsByActivityID(activity.getActivityID()).get(0).getName());
    }
}
