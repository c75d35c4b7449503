/*
 * Runs on the UI thread to disable the activity behind the given item. The record is fetched by
 * ID, flagged disabled, removed from the index and written back. It is then shared in a
 * single-entry list under the screen's activityId. A null lookup leaves everything unchanged.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.Activity;

import java.util.ArrayList;
import java.util.List;

class DisableSharedActivityRunnable implements Runnable {
    final DisableSharedActivityThread thread;

    DisableSharedActivityRunnable(DisableSharedActivityThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Activity d = DatabaseHelper.getActivityTable().get(thread.item.getActivityId());
        if (d != null) {
            d.setDisabled(true);
            DataLayer.reindexRemove(d);
            DatabaseHelper.getActivityTable().update(d);
            List<Activity> x = new ArrayList<>();
            x.add(d);
            ToDoSharing.shareToDoListItems(thread.activity.activityId, x, false);
        }
    }
}
