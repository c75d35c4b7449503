package com.belreto.en.RallaVikToDo.lists;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import common.internal.logging.Logger2;

import java.util.Date;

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

    /** Deletes the category's activities whose start falls between start and end; true when any was deleted. */
    public static boolean deleteActivitiesInRange(String categoryId, Date start, Date end, boolean debug) {
        boolean deleted = false;
        for (Activity activity : DatabaseHelper.getActivityTable().getAllByCategoryID(categoryId)) {
            long time = activity.getStartDateTimeIntervalSince1970();
            if (time >= start.getTime() && time <= end.getTime()) {
                if (debug) {
                    Logger2.debug("delete activity " + activity.getActivityID());
                }
                DatabaseHelper.getActivityTable().deleteByID(activity.getActivityID());
                deleted = true;
            }
        }
        return deleted;
    }
}
