/*
 * Handles the result of a cloud request that returns an OrderGroupPayment, closing out the
 * matching local activity when the payment is paid, or when it is unpaid and its group status is
 * false. Closing out means several steps in turn. The activity is marked completed and its
 * completion and update times are stamped. The update is shared, the activity's tag is set to a
 * fixed id, an ActivityUpdatedEvent is posted, the restaurant item is closed, and the room with
 * the same id is set to INACTIVE. onFailed does nothing, so failed requests leave local data
 * untouched.
 */
package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupPayment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.xmpp.UserInfo;

import java.util.Date;

final class ActivityCompletionCallback implements CloudApi.ResultCallback {
    ActivityCompletionCallback() {
    }

    @Override
    public void onFinished(Object result) {
        // The cast throws ClassCastException if the request delivers any other type, so this
        // callback must only be handed to calls whose result is an OrderGroupPayment.
        OrderGroupPayment payment = (OrderGroupPayment) result;
        Activity activity;
        // Both branches run the same steps; the second covers payments that are not paid but whose
        // group status is false, and any other unpaid payment is left alone.
        if (payment.isPaid()) {
            // The id is upper-cased before lookup, and the returned activity is used without a
            // null check, so the activity must already exist locally under that upper-case id.
            activity = DatabaseHelper.getActivityTable().get(payment.getActivityId().toUpperCase());
            activity.setCompleted(true);
            // Completion date is written as a UTC ISO string, while the update time is kept both
            // as a minute-level timestamp and as epoch milliseconds.
            activity.setCompletitionDate(DateHelper.formatUtcIso(new Date()));
            activity.setUpdatedAt(AppUtils.utcTimestampMinute());
            activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            DatabaseHelper.getActivityTable().update(activity);
            ToDoSharing.shareToDoUpdate(activity.getActivityID(), false);
            ActivityTag activityTag = DatabaseHelper.getActivityTagTable().get(activity.getActivityID());
            // Replaces the activity's tag with one fixed tag id; the tag row must already exist,
            // because its lookup result is used without a null check.
            activityTag.setTagId("5936EB7F-E9F6-4274-8E2B-B07C9422A882");
            DatabaseHelper.getActivityTagTable().update(activityTag);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
            UtilActivity.INSTANCE.closedItemRestaurant(activity.getActivityID());
            try {
                // Any exception from the room lookup or write is swallowed, so the activity
                // changes saved above stand even if the room cannot be set to INACTIVE.
                UserInfo userSettings = DatabaseHelper.getRoomsTable().getRoomByID(activity.getActivityID());
                if (userSettings != null) {
                    userSettings.department = "INACTIVE";
                    DatabaseHelper.getRoomsTable().insert(userSettings);
                }
            } catch (Exception error) {

            }
        } else if (!payment.isGroupStatus()) {
            activity = DatabaseHelper.getActivityTable().get(payment.getActivityId().toUpperCase());
            activity.setCompleted(true);
            activity.setCompletitionDate(DateHelper.formatUtcIso(new Date()));
            activity.setUpdatedAt(AppUtils.utcTimestampMinute());
            activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            DatabaseHelper.getActivityTable().update(activity);
            ToDoSharing.shareToDoUpdate(activity.getActivityID(), false);
            ActivityTag activityTag = DatabaseHelper.getActivityTagTable().get(activity.getActivityID());
            activityTag.setTagId("5936EB7F-E9F6-4274-8E2B-B07C9422A882");
            DatabaseHelper.getActivityTagTable().update(activityTag);
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
            UtilActivity.INSTANCE.closedItemRestaurant(activity.getActivityID());
            try {
                UserInfo userSettings = DatabaseHelper.getRoomsTable().getRoomByID(activity.getActivityID());
                if (userSettings != null) {
                    userSettings.department = "INACTIVE";
                    DatabaseHelper.getRoomsTable().insert(userSettings);
                }
            } catch (Exception error) {

            }
        }
    }

    @Override
    public void onFailed(String reason) {
    }
}
