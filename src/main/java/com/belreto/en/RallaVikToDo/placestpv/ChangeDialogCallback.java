/*
 * Takes the note, amount and change value from the cash tip dialog and asks the user to confirm
 * the change. On close, CashChangeDialogListener sends the payment.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class ChangeDialogCallback implements UtilActivity.CoordinatesListener {
    final TipMethodClickListener parent;
    ChangeDialogCallback(TipMethodClickListener t) {
        parent = t;
    }
    @Override
    public void onCoordinates(@NotNull String note, @NotNull String amount, double value) {
        // The value is only displayed, formatted with the fragment's moneyFormat, while the amount
        // goes on as text for the payment.
        AppUtils2.showConfirmDialog(parent.fragment.getContext(),
                "Cambio de: $ " + parent.fragment.moneyFormat.format(value),
                new CashChangeDialogListener(this,amount,note),false);
    }
}
