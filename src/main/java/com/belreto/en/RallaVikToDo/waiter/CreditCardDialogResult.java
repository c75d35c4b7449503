/*
 * Dialog result that opens the credit card list only when the user confirms, with the cards string
 * resource as its title; the second argument is ignored.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.ListCreditCard;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class CreditCardDialogResult implements AppUtils2.ResultCallback {
    final TicketActivity activity;

    @Override
    public void resultDialog(boolean result, String op) {
        if (result) {
            Intent myIntent = new Intent(this.activity, ListCreditCard.class);
            myIntent.putExtra("title", this.activity.getResources().getString(R.string.cards));
            this.activity.startActivity(myIntent);

        }
    }

    CreditCardDialogResult(TicketActivity activity) {
        this.activity = activity;
    }
}
