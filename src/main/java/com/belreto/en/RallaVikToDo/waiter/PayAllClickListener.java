/*
 * Pay-all button handler: it shows a confirmation with the R.string.pagar_all text and routes the
 * answer to PaymentConfirmDialogCallback, which receives this listener and so the fragment.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class PayAllClickListener implements View.OnClickListener {
    final PagoGrupalFragment fragment;

    PayAllClickListener(PagoGrupalFragment pagoGrupalFragment) {
        fragment = pagoGrupalFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils2.showConfirmDialog(fragment.getContext(), fragment.getResources().getString(R.string.pagar_all), new PaymentConfirmDialogCallback(this), true);
    }
}
