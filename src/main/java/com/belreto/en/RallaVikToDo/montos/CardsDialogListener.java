/*
 * Confirmation-dialog callback. When the user accepts, it opens the card list screen titled with
 * the cards label and closes the AddMoneyToContact screen; a refusal does nothing.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.ListCreditCard;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class CardsDialogListener implements AppUtils2.ResultCallback {
    final AddMoneyToContact activity;

    CardsDialogListener(AddMoneyToContact activity) {
        this.activity = activity;
    }

    public void resultDialog(boolean b, String str) {
        if (b) {
            Intent intent = new Intent(this.activity, ListCreditCard.class);
            intent.putExtra("title", this.activity.getResources().getString(R.string.cards));
            this.activity.startActivity(intent);
            // finish removes this screen, so going back from the card list does not return here.
            this.activity.finish();
        }
    }
}
