package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog, then leaves the incident screen as a back press would.
 */
class DialogDismissBackListener implements View.OnClickListener {
   /**
    * Initializes with activity and dialog.
    *
    * @param activity The activity.
    * @param dialog   The dialog.
    *
    */
   DialogDismissBackListener(final IncidentActivity activity, final Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   /**
    * Dismisses the dialog and goes back.
    * </br>
    * {@inheritDoc}
    */
   @Override
   public void onClick(final View vw) {
      dialog.dismiss();
      activity.onBackPressed();
   }

   final IncidentActivity activity;
   final Dialog dialog;
}
