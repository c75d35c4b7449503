/*
 * OK button of the payment type dialog; it reads the choice that PaymentTypePicker stored in the
 * activity. "Tarjeta" copies the choice into notes and opens the sale screen. "Efectivo" does the
 * same with notes and opens the cash tip dialog. Any other string does nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class PaymentTypeClickListener implements DialogInterface.OnClickListener {
    final TicketActivity activity;

    PaymentTypeClickListener(TicketActivity ticketActivity) {
        activity = ticketActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.paymentMethod.equals("Tarjeta")) {
            activity.notes = activity.paymentMethod;
            activity.openSaleActivity();
        } else if (activity.paymentMethod.equals("Efectivo")) {
            activity.notes = activity.paymentMethod;
            // The total is taken from the on-screen text with "$" removed and trimmed, so "$
            // 150.00" becomes "150.00" before ajustaMoneda.
            String total = UtilActivity.INSTANCE.ajustaMoneda(activity.totalView.getText().toString().replace("$", "").trim());
            UtilActivity.INSTANCE.dialogPayEfectivoPropina(activity, total, true, new CashTipListener(this));
        }
    }
}
