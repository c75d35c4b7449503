/*
 * Group payment version of the credit card prompt: on a true result it opens the card list screen
 * from the fragment, with the cards title taken from the fragment's resources.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.ListCreditCard;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class GroupCreditCardsDialogListener implements AppUtils2.ResultCallback{
    final PagoGrupalFragmentLand fragment;

    GroupCreditCardsDialogListener(PagoGrupalFragmentLand fragment){
        this.fragment = fragment;
    }
    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            // Needs the fragment to be attached, since its context builds both the intent and the
            // title.
            Intent intent = new Intent(fragment.getContext(), ListCreditCard.class);
            intent.putExtra("title", fragment.getContext().getResources().getString(R.string.cards));
            fragment.startActivity(intent);
        }
    }
}
