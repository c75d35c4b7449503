package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Opens the place choice that leads to the permissions screen.
 */
class PickUpClickListener implements View.OnClickListener {
   final PickUpActivity activity;

   PickUpClickListener(PickUpActivity a) {
      activity = a;
   }

   @Override public void onClick(View v) {
      activity.showDialogCustom();
   }
}
