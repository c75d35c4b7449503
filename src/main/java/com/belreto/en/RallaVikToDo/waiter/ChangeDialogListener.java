/*
 * Receives an amount, a reference string and the change owed, and shows a confirmation with the
 * change formatted by the fragment's moneyFormat. It hands the amount and the string received as
 * coordinates to CashPaymentCallback, which uses them as amount and reference.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class ChangeDialogListener implements UtilActivity.CoordinatesListener {

    final TipPaymentDialogListener host;

    ChangeDialogListener(TipPaymentDialogListener host) {
        this.host = host;
    }

    @Override
    public void onCoordinates(@NotNull String coordinates, @NotNull String amount, double change) {
        AppUtils2.showConfirmDialog(host.fragment.getContext(),"Cambio de: $ " + host.fragment.moneyFormat.format(change),
                new CashPaymentCallback(this, amount, coordinates),
                false);
    }
}
