/*
 * Ends an activity once the user confirms. It hides the bottom sheet, marks the title with a check
 * icon and disables further actions. It then posts an "end" change, marks any local room for the
 * activity as INACTIVE, and announces the update and title change on the event bus.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.TitleEvent;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.xmpp.UserInfo;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

class EndReservationClickListener implements DialogInterface.OnClickListener {
   final BottomsheetdialogFragment fragment;

   EndReservationClickListener(BottomsheetdialogFragment f) {
      fragment = f;
   }

   @Override public void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
      // The shared static callback is called directly with STATE_HIDDEN. getView must be non-null,
      // so the fragment must still have its view.
      BottomsheetdialogFragment.sheetCallback.onStateChanged(fragment.getView().getRootView(), BottomSheetBehavior.STATE_HIDDEN);
      fragment.titleView.setCompoundDrawables(fragment.checkDrawable, null, null, null);
      // The padding is 16 dp converted to pixels for the current screen density.
      fragment.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(16.0F));
      fragment.setActionsEnabled(false);
      JSONArray change = new JSONArray();
      change.put("end");
      change.put(fragment.activityId);
      EventBus.getDefault().post(new ActionChangedEvent(change.toString()));
      if (ToDoSharing.roomExists(fragment.activityId)) {
         // Only rooms already stored locally are touched. The same record is written back with
         // only its department changed.
         UserInfo ui = DatabaseHelper.getRoomsTable().getRoomByID(fragment.activityId) ;
         if (ui != null) {
            ui.department = "INACTIVE";
            DatabaseHelper.getRoomsTable().insert(ui);
         }
      }
      // completed is set before the update events are posted.
      fragment.completed = true;
      EventBus.getDefault().post(new ActivityUpdatedEvent(fragment.activityId, ""));
      EventBus.getDefault().post(new TitleEvent(fragment.activityId));
   }
}
