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
    * @param activity2 The activity.
    * @param dialog2   The dialog.
    *
    */
   DialogDismissBackListener(final IncidentActivity activity2, final Dialog dialog2) {
      activity = activity2;
      dialog = dialog2;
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
