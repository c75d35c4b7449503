package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Callback of the payment breakdown (calculator) dialog. Shows the
 * calculated individual amount in a dialog.
 *
 * @see UtilActivity.CoordinatesListener
 * @see AppUtils2#showConfirmDialog
 */
class IndividualAmountCallback implements UtilActivity.CoordinatesListener {

    /**
     * The owner gives access to the fragment's context and its amount formatter.
     */
    final TipPaymentDialogListener owner;

    IndividualAmountCallback(TipPaymentDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCoordinates(@NotNull String tipoDescuento, @NotNull String formaPago,
                              double importePago) {
        // The discount type and payment form are ignored, and only the computed amount is shown,
        // with the fragment's formatter.
        AppUtils2.showConfirmDialog(owner.fragment.getContext(), "El monto individual es: $ "
                        + owner.fragment.moneyFormat.format(importePago),
                new NoOpDialogCallback(this), false);
    }
}
