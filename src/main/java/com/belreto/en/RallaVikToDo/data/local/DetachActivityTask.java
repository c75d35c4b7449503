/*
 * Runnable that reloads an activity by ID and marks it detached: it sets type 9999, copies the
 * dependent-activity ID into the category ID, saves it with insert() and posts an
 * ActivityUpdatedEvent. If the activity is missing it does nothing, and any exception is only
 * printed.
 */
package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;

import org.greenrobot.eventbus.EventBus;

final class DetachActivityTask implements Runnable {
    final String activityId;

    DetachActivityTask(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public void run() {
        try {
            Activity activity = DatabaseHelper.getActivityTable().get(this.activityId);
            if (activity != null) {
                activity.setActivityType(9999);
                activity.setCategoryID(activity.getDependentActivityID());
                activity.setActivityIsDetached(true);
                DatabaseHelper.getActivityTable().insert(activity);
                EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
