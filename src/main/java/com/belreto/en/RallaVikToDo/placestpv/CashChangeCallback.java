/*
 * Receives the result of the cash-and-tip dialog and shows the change due, formatted with the
 * ticket activity's money format, in a confirm dialog.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class CashChangeCallback implements UtilActivity.CoordinatesListener{
    final String amount;
    final TicketPaymentMethodClickListener parent;
    CashChangeCallback(TicketPaymentMethodClickListener parent, String amount){
        this.parent = parent;
        this.amount = amount;
    }
    @Override
    public void onCoordinates(@NotNull String s, @NotNull String tipAmount, double altitude) {
        AppUtils2.showConfirmDialog(parent.activity,"Cambio de: $ " + parent.activity.moneyFormat.format(altitude),
                new CashTipDialogCallback(this, tipAmount),false);
    }
}
