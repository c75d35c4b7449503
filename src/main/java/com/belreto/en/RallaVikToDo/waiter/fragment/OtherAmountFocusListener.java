/*
 * When the ArqueoFragment's other-amounts field loses focus, the value from getInputMontoOtros
 * goes through amountPay and is written into that field with addTexto, and flujoTotal then
 * recomputes the total; gaining focus does nothing.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.view.View;
import android.widget.EditText;

final class OtherAmountFocusListener implements View.OnFocusChangeListener {
    final ArqueoFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Reformat the amount and recompute totals once the field loses focus
        if (!hasFocus) {
            EditText txtOtros = this.fragment.getTxtOtros();
            this.fragment.addTexto(txtOtros, this.fragment.amountPay(this.fragment.getInputMontoOtros()));
            this.fragment.flujoTotal();
        }
    }

    OtherAmountFocusListener(ArqueoFragment fragment) {
        this.fragment = fragment;
    }
}
