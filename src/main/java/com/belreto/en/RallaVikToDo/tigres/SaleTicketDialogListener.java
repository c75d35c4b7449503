/*
 * Reacts to AppUtils2's result dialog for SaleTicketActivity. An accepted answer runs the
 * activity's back action, a declined one does nothing, and the value string is never read.
 */
package com.belreto.en.RallaVikToDo.tigres;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class SaleTicketDialogListener implements AppUtils2.ResultDialogListener {
   final SaleTicketActivity activity;

   @Override
   public final void resultDialog(boolean accepted, String value) {
      if (accepted) {
         this.activity.onBackPressed();
      }

   }

   SaleTicketDialogListener(SaleTicketActivity activity) {
      this.activity = activity;
   }
}
