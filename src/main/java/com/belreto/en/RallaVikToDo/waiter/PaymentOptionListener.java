/*
 * Dialog choice listener that stores the label at the chosen index of options into the fragment's
 * selectedPayment field; which must be a valid index into that array.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class PaymentOptionListener implements DialogInterface.OnClickListener {

    final PagoGrupalFragment fragment;
    final String[] options;

    PaymentOptionListener(PagoGrupalFragment fragment, String[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.selectedPayment = options[which];
    }
}
