/*
 * Cancels the activity's devices dialog when the bound view is clicked. The dialog must already
 * exist.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

class DevicesDialogCancelListener implements View.OnClickListener {
   final PickUpActivity activity;

   DevicesDialogCancelListener(PickUpActivity a) {
      activity = a;
   }

   @Override public void onClick(View v) {
      activity.devicesDialog.cancel();
   }
}
