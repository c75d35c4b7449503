/*
 * Handles the confirm button of a cancel-reservation dialog. It closes the dialog, puts up a
 * progress dialog and starts a background thread that sends the reservation's code to the cloud
 * cancel call.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.rallavik.model.ReservationCodeRequest;

class CancelReservationDialogListener implements DialogInterface.OnClickListener {
   final BottomsheetdialogFragment fragment;

   CancelReservationDialogListener(BottomsheetdialogFragment f) {
      fragment = f;
   }

   @Override public void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
      // The dialog is indeterminate and not cancelable, and it is kept on the fragment, where its
      // other handlers dismiss it.
      fragment.progressDialog = ProgressDialog.show(fragment.getContext(), "", "Cancelando reservacion..", true, false);
      ReservationCodeRequest rq = new ReservationCodeRequest(fragment.reservation.getReservationCode());
      new CancelReservationThread(this, rq).start();
   }
}
