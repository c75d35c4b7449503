/*
 * On click, shows a confirmation with the fragment's pagar_divide text and sends the answer to
 * DivideResultListener.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AlertHelper;
import com.belreto.qbitsapp.todo.cams.R;

/**
 * The fragment supplies both the context and the resources for the prompt.
 */
class PagoDividirClickListener implements View.OnClickListener {
    final PagoGrupalFragment fragment;

    PagoDividirClickListener(PagoGrupalFragment pagoFragment) {
        this.fragment = pagoFragment;
    }

    @Override
    public void onClick(View view) {
        AlertHelper.showConfirm(fragment.getContext(), fragment.getResources().getString(R.string.pagar_divide),
                new DivideResultListener(this), true);
    }
}
