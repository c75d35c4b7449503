package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then starts the camera permission check.
 */
class DialogDismissVisitListener implements View.OnClickListener {
   /**
    * Initializes with activity and dialog.
    *
    * @param activity The activity.
    * @param dialog   The dialog box.
    *
    */
   DialogDismissVisitListener(final VisitasActivity activity, final Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   /**
    * Dismisses the dialog and checks the camera permission.
    * </br>
    * {@inheritDoc}
    */
   @Override
   public void onClick(final View vw) {
      dialog.dismiss();
      activity.checkCameraPermission();
   }

   final VisitasActivity activity;
   final Dialog dialog;
}
