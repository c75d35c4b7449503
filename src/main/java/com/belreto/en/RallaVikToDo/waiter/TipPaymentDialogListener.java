/*
 * Starts the tip payment that matches fragment.selectedPayment. Each branch parses fragment.amount
 * as a double and formats it with moneyFormat before passing it on. Card, purse, other and
 * discount screens are started from the host activity for a result, each with its own request code
 * so the returned results can be told apart. Cash and calculator open dialogs instead. The clicked
 * dialog and button index are not read.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.pagos.SaleOtrosActivity;
import com.belreto.en.RallaVikToDo.pagos.SalePurseActivity;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.wallet.SaleActivity;

/**
 * Dialog listener that routes to the selected payment method flow for the
 * tip ("Propina"). Routes to card sale, cash tip dialog, purse sale, other
 * payment, calculator, or discount based on the selected payment type.
 *
 * @see SaleActivity
 * @see UtilActivity#dialogPayEfectivoPropina
 */
class TipPaymentDialogListener implements DialogInterface.OnClickListener {

    final PagoGrupalFragment fragment;

    TipPaymentDialogListener(PagoGrupalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Matches are exact string comparisons; any value other than the five tested falls through
        // to the discount screen at the end.
        if (fragment.selectedPayment.equals("Tarjeta")) {
            Intent i = new Intent(fragment.getContext(), SaleActivity.class);
            // The amount is parsed as a double, so an amount that is not numeric throws
            // NumberFormatException before any screen opens.
            i.putExtra("monto", fragment.moneyFormat.format(Double.parseDouble(fragment.amount)));
            i.putExtra("isPropina", true);
            i.putExtra("placeId", fragment.placeId);
            i.putExtra("typePay", 1);
            // The purchase id joins a fixed prefix and the payment reference, e.g. reference "A12"
            // gives "Folio|A12".
            i.putExtra("purchaseId", "Folio|" + fragment.payment.getReference());
            // Started through getActivity(), so the result reaches the host activity's
            // onActivityResult under requestCodeSale.
            fragment.getActivity().startActivityForResult(i, fragment.requestCodeSale);
            return;
        }

        if (fragment.selectedPayment.equals("Efectivo")) {
            UtilActivity activity = UtilActivity.INSTANCE;
            Context context = fragment.getContext();
            // Cash opens a change dialog instead of a screen, and ChangeDialogListener is given
            // this listener.
            activity.dialogPayEfectivoPropina(context,
                    fragment.moneyFormat.format(Double.parseDouble(fragment.amount)),
                    true, new ChangeDialogListener(this));
            return;
        }

        if (fragment.selectedPayment.equals("Monedero")) {
            Intent i = new Intent(fragment.getContext(), SalePurseActivity.class);
            i.putExtra("monto", fragment.moneyFormat.format(Double.parseDouble(fragment.amount)));
            // Card and purse mark the sale as a tip with isPropina; the other and discount screens
            // get no such extra.
            i.putExtra("isPropina", true);
            i.putExtra("placeId", fragment.placeId);
            fragment.getActivity().startActivityForResult(i, fragment.requestCodeCoinPurse);
            return;
        }

        if (fragment.selectedPayment.equals("Otros")) {
            Intent i = new Intent(fragment.getContext(), SaleOtrosActivity.class);
            i.putExtra("monto", fragment.moneyFormat.format(Double.parseDouble(fragment.amount)));
            i.putExtra("placeId", fragment.placeId);
            // Both the payment form code and the folio are sent empty.
            i.putExtra("paymentFormCode", "");
            i.putExtra("folio", "");
            fragment.getActivity().startActivityForResult(i, fragment.requestCodeOther);
            return;
        }

        if (fragment.selectedPayment.equals("Calculadora")) {
            UtilActivity activity = UtilActivity.INSTANCE;
            Context context = fragment.getContext();
            // The calculator splits the amount, and IndividualAmountCallback shows the share
            // per person.
            activity.dialogDesglosePago(context,
                    fragment.moneyFormat.format(Double.parseDouble(fragment.amount)),
                    new IndividualAmountCallback(this));
            return;
        }

        Intent i = new Intent(fragment.getContext(), DiscountActivity.class);
        i.putExtra("placeId", fragment.placeId);
        // The amount goes under the key "amount" here, not "monto" as in the other branches.
        i.putExtra("amount", fragment.moneyFormat.format(Double.parseDouble(fragment.amount)));
        fragment.getActivity().startActivityForResult(i, fragment.requestCodeDiscount);
    }
}
