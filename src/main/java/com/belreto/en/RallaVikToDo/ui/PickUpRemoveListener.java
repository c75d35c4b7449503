package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

/**
 * Opens the dialog that removes the permission of a place drawn on the map.
 */
class PickUpRemoveListener implements View.OnClickListener {
   final PickUpActivity activity;

   PickUpRemoveListener(PickUpActivity a) {
      activity = a;
   }

   @Override public void onClick(View v) {
      UtilActivity.INSTANCE.dialogRemovePermission(activity, activity.polygons);
   }
}
