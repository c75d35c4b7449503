package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.SharedActivity;

import testsupport.LicensedState;

/**
 * Test-only: an activity of the signed-in user with one to-do list, as the app stores them once made
 * (the creator's shared-activity row, the list as a category of the activity, its items).
 */
final class TodoListSeed {

    final String activityId = "act-list-" + System.nanoTime();
    final String listId = "list-" + System.nanoTime();

    TodoListSeed(String title, String listName) {
        Activity activity = new Activity();
        activity.setActivityID(activityId);
        activity.setCategoryID("");
        activity.setUserID(LicensedState.JID);
        activity.setTitle(title);
        activity.setActivityType(1);
        activity.setStartDate("2026-12-18 10:00");
        activity.setEndDate("2026-12-18 11:00");
        DatabaseHelper.getActivityTable().insert(activity);
        DatabaseHelper.getSharedActivityTable().insert(new SharedActivity("", activityId, LicensedState.JID, "Ana López",
                LicensedState.JID, "Ana López", false, 9999, 0, true, true, false, false, "2026-12-18T10:00:00", 1L));
        DatabaseHelper.getCategoryTable().insert(new Category(listId, activityId, LicensedState.JID, listName, "", "", 9999,
                false, 0, false, false, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1L));
    }

    /** An item of the list; extraFlags 1 lets it take attachments. */
    TodoListSeed item(String title, String mapping, int extraFlags) {
        Activity item = new Activity();
        item.setActivityID("item-" + System.nanoTime());
        item.setCategoryID(listId);
        item.setDependentActivityID("");
        item.setUserID(LicensedState.JID);
        item.setTitle(title);
        item.setActivityType(9999);
        item.setNumericalMapping(mapping);
        item.setExtraFlags(extraFlags);
        item.setStartDate("");
        item.setEndDate("");
        DatabaseHelper.getActivityTable().insert(item);
        return this;
    }
}
