/*
 * On click, opens the Pago_TNP screen from the held SaleTicketActivity, with no extras and without
 * finishing the current screen.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.pagos.Pago_TNP;

final class SaleTicketPagoClickListener implements View.OnClickListener {
   final SaleTicketActivity activity;

   @Override
   public final void onClick(View view) {
      Intent in = new Intent(activity, Pago_TNP.class);
      this.activity.startActivity(in);
   }

   SaleTicketPagoClickListener(SaleTicketActivity activity) {
      this.activity = activity;
   }
}
