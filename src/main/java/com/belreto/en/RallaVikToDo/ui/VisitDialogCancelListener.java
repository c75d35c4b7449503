/*
 * Cancels the given dialog when the attached view is clicked; Dialog.cancel also runs any cancel
 * listener set on that dialog.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class VisitDialogCancelListener implements View.OnClickListener {
   VisitDialogCancelListener(final VisitasActivity activity, final Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(final View vw) {
      dialog.cancel();
   }

   final VisitasActivity activity;
   final Dialog dialog;
}
