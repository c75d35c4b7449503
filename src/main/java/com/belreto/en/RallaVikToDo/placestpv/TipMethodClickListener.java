/*
 * Starts the tip payment flow that matches the fragment's selectedPaymentOption when the dialog
 * button is clicked. "Tarjeta", "Monedero" and "Otros" start SaleActivity, SalePurseActivity or
 * SaleOtrosActivity for a result, passing the formatted amount and the place id. "Efectivo" opens
 * a cash dialog handled by ChangeDialogCallback. Any other value opens a PIN dialog whose
 * PinEntryCallback chain leads to the discount payment.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.pagos.SaleOtrosActivity;
import com.belreto.en.RallaVikToDo.pagos.SalePurseActivity;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.wallet.SaleActivity;

class TipMethodClickListener implements DialogInterface.OnClickListener {
    final PagoGrupalFragmentLand fragment;
    TipMethodClickListener(PagoGrupalFragmentLand fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // selectedPaymentOption must be set before this click, or equals throws
        // NullPointerException.
        if (fragment.selectedPaymentOption.equals("Tarjeta")) {
            Intent saleIntent = new Intent(fragment.getContext(), SaleActivity.class);
            // amountText is parsed and then reformatted with moneyFormat, so non-numeric text
            // throws NumberFormatException.
            saleIntent.putExtra("monto",
                    fragment.moneyFormat.format(Double.parseDouble(fragment.amountText)));
            saleIntent.putExtra("isPropina",true);
            saleIntent.putExtra("placeId", fragment.placeId);
            saleIntent.putExtra("typePay", 1);
            // The hosting activity starts the sale, so its onActivityResult receives the result
            // under requestSale.
            fragment.getActivity().startActivityForResult(saleIntent, fragment.requestSale);
        } else if (fragment.selectedPaymentOption.equals("Efectivo")) {
            // Cash does not leave the screen. The change is confirmed in a dialog, and
            // CashChangeDialogListener sends the payment.
            UtilActivity.INSTANCE.dialogPayEfectivoPropina(fragment.getContext(),
                    fragment.moneyFormat.format(Double.parseDouble(fragment.amountText)), true, new ChangeDialogCallback(this));
        } else if (fragment.selectedPaymentOption.equals("Monedero")) {
            Intent purseIntent = new Intent(fragment.getContext(), SalePurseActivity.class);
            purseIntent.putExtra("monto",
                    fragment.moneyFormat.format(Double.parseDouble(fragment.amountText)));
            purseIntent.putExtra("isPropina",true);
            purseIntent.putExtra("placeId", fragment.placeId);
            fragment.getActivity().startActivityForResult(purseIntent, fragment.requestCoinPurse);
        } else if (fragment.selectedPaymentOption.equals("Otros")) {
            Intent otherIntent = new Intent(fragment.getContext(), SaleOtrosActivity.class);
            otherIntent.putExtra("monto",
                    fragment.moneyFormat.format(Double.parseDouble(fragment.amountText)));
            otherIntent.putExtra("placeId", fragment.placeId);
            // The "Otros" screen gets an empty payment form code and folio, and its result comes
            // back under requestPinpad.
            otherIntent.putExtra("paymentFormCode", "");
            otherIntent.putExtra("folio", "");
            fragment.getActivity().startActivityForResult(otherIntent, fragment.requestPinpad);
        } else {
            // Any option other than the four named ones goes through PIN entry, which ends in the
            // discount payment dialog.
            UtilActivity.INSTANCE.dialogPIN(fragment.getContext(), new PinEntryCallback(this));
        }
    }
}
