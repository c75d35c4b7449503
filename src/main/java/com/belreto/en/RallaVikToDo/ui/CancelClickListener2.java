package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Cancels the activity's dialog, unlike DismissClickListener, which dismisses it.
 */
class CancelClickListener2 implements View.OnClickListener {
   final PickUpActivity activity;

   CancelClickListener2(PickUpActivity a) {
      activity = a;
   }

   @Override public void onClick(View v) {
      activity.devicesDialog.cancel();
   }
}
