package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;

/**
 * Unread checks on an activity's to-do lists and their items, read from the local database.
 */
public class ActivityListUtils {

    /** True when the activity has an enabled list not yet read. */
    public static boolean hasUnreadLists(String activityId) {
        return DatabaseHelper.getCategoryTable().getUnreadToDoListCount(activityId) > 0;
    }

    /** True when an item of one of the activity's lists has an unread note. */
    public static boolean hasUnreadListItems(String activityId) {
        return DatabaseHelper.getNoteTable().getUnreadListsItemsNotesCountByActivityID(activityId).getCount() > 0;
    }

    /** True when the activity's detail (actions, places, shares, notes, messages, lists) has unread entries. */
    public static boolean hasUnreadActivity(String activityId) {
        return DatabaseHelper.getActivityTable().getActivitiesDetail(activityId).getUnreadDetailCount() > 0;
    }
}
