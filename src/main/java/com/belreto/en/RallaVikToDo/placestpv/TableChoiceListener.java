/*
 * Dialog list handler that stores the picked option as TicketActivityLand.paymentMethod.
 * PrintReceiptCallback later prints it as the form of payment.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class TableChoiceListener implements DialogInterface.OnClickListener {
    final TicketActivityLand ticketActivity;
    final String[] options;

    TableChoiceListener(TicketActivityLand ticketActivityLand, String[] strArr) {
        this.ticketActivity = ticketActivityLand;
        this.options = strArr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The index is the clicked position, so options must hold the same items, in the same
        // order, as the list shown.
        this.ticketActivity.paymentMethod = this.options[i];
    }
}
