/*
 * Records the payment option picked in a list dialog on the fragment. TipMethodClickListener later
 * reads selectedPaymentOption to choose the payment flow.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class PaymentOptionClickListener implements DialogInterface.OnClickListener {
    final PagoGrupalFragmentLand fragment;
    final String [] options;
    PaymentOptionClickListener(PagoGrupalFragmentLand f, String [] values) {
        fragment = f;
        options = values;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into options.
        fragment.selectedPaymentOption = options[which];
    }
}
