/*
 * Takes the amounts from the cash tip dialog and asks the user to confirm the change. The two
 * strings it receives go, unchanged and in order, to a PrepaymentDialogListener, which records the
 * cash payment.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class CashTipListener implements UtilActivity.CoordinatesListener {
    final PaymentTypeClickListener owner;

    CashTipListener(PaymentTypeClickListener clickListener) {
        owner = clickListener;
    }

    @Override
    public void onCoordinates(@NotNull String orderId, @NotNull String subaccountId, double change) {
        // The change value is only shown, formatted with the activity's moneyFormat, and is not
        // passed on; the last argument here is false, while PayAllClickListener passes true.
        AppUtils2.showConfirmDialog(owner.activity, "Cambio de: $ " + owner.activity.moneyFormat.format(change), new PrepaymentDialogListener(this, orderId, subaccountId), false);
    }
}
