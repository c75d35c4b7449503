/*
 * Closes the activity's devices dialog with dismiss, so no cancel listener runs. The dialog must
 * already exist.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
   final PickUpActivity activity;

   DismissClickListener(PickUpActivity a) {
      activity = a;
   }

   @Override public void onClick(View v) {
      activity.devicesDialog.dismiss();
   }
}
