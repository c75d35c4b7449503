/*
 * On a true result from the confirm dialog, opens the credit card list screen with the localized
 * cards title; a false result does nothing.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.ListCreditCard;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class CreditCardsDialogListener implements AppUtils2.ResultCallback{
    final TicketActivityLand activity;

    CreditCardsDialogListener(TicketActivityLand activity){
        this.activity = activity;
    }
    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            Intent intent = new Intent(activity, ListCreditCard.class);
            intent.putExtra("title", activity.getResources().getString(R.string.cards));
            activity.startActivity(intent);
        }
    }
}
