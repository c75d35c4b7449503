/*
 * Runs when the dialog raised for a user with no stored cards closes. If the user confirms, it
 * opens the card list screen and passes the cards string resource as the title extra. If the user
 * declines, it does nothing.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.ListCreditCard;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class CreditCardListCallback implements AppUtils2.ResultCallback {
    final PayButtonListener holder;

    CreditCardListCallback(PayButtonListener payButtonListener) {
        this.holder = payButtonListener;
    }

    @Override
    public void resultDialog(boolean success, String url) {
        if (success) {
            Intent intent = new Intent(holder.activity, ListCreditCard.class);
            intent.putExtra("title", holder.activity.getResources().getString(R.string.cards));
            holder.activity.startActivity(intent);
        }
    }
}
