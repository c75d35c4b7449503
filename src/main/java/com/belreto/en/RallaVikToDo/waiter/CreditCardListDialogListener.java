package com.belreto.en.RallaVikToDo.waiter;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.documents.ListCreditCard;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * Dialog listener that opens the credit card list when the dialog is
 * confirmed.
 *
 * @see AppUtils2.ResultCallback
 * @see ListCreditCard
 */
class CreditCardListDialogListener implements AppUtils2.ResultCallback {

    final PagoGrupalFragment fragment;

    CreditCardListDialogListener(PagoGrupalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void resultDialog(boolean result, String string) {
        // Declining does nothing, and the card list opens from the fragment with the localized
        // title.
        if (result) {
            Intent i = new Intent(fragment.getContext(), ListCreditCard.class);
            i.putExtra("title", fragment.getContext().getResources().getString(R.string.cards));
            fragment.startActivity(i);
        }
    }
}
