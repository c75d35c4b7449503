package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the dialog without acting on the visit screen.
 */
class VisitDialogCancelListener implements View.OnClickListener {
   VisitDialogCancelListener(final VisitasActivity activity2, final Dialog dialog2) {
      activity = activity2;
      dialog = dialog2;
   }

   @Override
   public void onClick(final View vw) {
      dialog.cancel();
   }

   final VisitasActivity activity;
   final Dialog dialog;
}
