/*
 * Performs a delete confirmed in the bottom sheet dialog. It clears the title icon and marks the
 * activity not completed. It then announces the delete over EventBus, deactivates the activity,
 * removes its reminder and pending alarm, closes the sheet and posts update events. A single JSON
 * array of "delete" and the activity id serves as the payload of both ActionChangedEvent and
 * TaskUpdateEvent.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.TitleEvent;
import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
   /**
    * Constructor.
    *
    * @param fragment The sheet fragment to initialize with.
    */
   DeleteConfirmListener(final BottomsheetdialogFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * This method implements confirmation dialog for delete button.
    * </br>
    * {@inheritDoc}
    */
   @Override
   public void onClick(final DialogInterface iface, final int which) {
      // The which argument is never inspected, so the dialog is cancelled and the delete runs for
      // whichever button invokes this handler.
      iface.cancel();

      //Remove icon after press remove button
      fragment.titleView.setCompoundDrawables(null, null, null, null);
      fragment.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));

      fragment.completed = false;

      // The serialized payload is a two-element array, such as ["delete",42] for a numeric id of
      // 42.
      final JSONArray jArray = new JSONArray();
      jArray.put("delete");
      jArray.put(fragment.activityId);
      EventBus.getDefault().post(new ActionChangedEvent(jArray.toString()));

      BottomsheetdialogFragment.deactivateActivity(fragment.activityId);

      // Remove the activity's reminder and cancel its local notification.
      final Reminder reminder = DatabaseHelper.getReminderTable().getByActivityID(fragment.activityId);
      // Only an activity with a stored reminder has anything to remove. The alarm is cancelled
      // only when a notification id exists, and that id must parse as an int or parseInt throws
      // NumberFormatException.
      if (reminder != null) {
         if (reminder.getLocalNotificationId() != null) {
            ReminderAlarmHelper.cancelAlarm(fragment.getActivity(), Integer.parseInt(reminder.getLocalNotificationId()), reminder.getDescriptionToShow());
         }

         // The reminder row is deleted whether or not it had a notification id.
         DatabaseHelper.getReminderTable().delete(reminder);

      }
      // Dismissing before the last three posts means subscribers receive them after the activity
      // is deactivated and its reminder deleted.
      fragment.dismiss();
      EventBus.getDefault().post(new ActivityUpdatedEvent(fragment.activityId, ""));
      EventBus.getDefault().post(new TitleEvent(fragment.activityId));
      EventBus.getDefault().post(new TaskUpdateEvent(jArray.toString()));
   }

   final BottomsheetdialogFragment fragment;
}
