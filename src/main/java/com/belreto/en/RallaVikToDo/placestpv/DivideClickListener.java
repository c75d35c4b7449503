package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

// SPLIT group payment
class DivideClickListener implements View.OnClickListener {
    final PagoGrupalFragmentLand fragment;

    DivideClickListener(PagoGrupalFragmentLand fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens a confirm dialog with the split-payment prompt; DivideAccountListener receives the
     * answer, and the trailing true is passed through to the dialog helper.
     */
    @Override
    public void onClick(View view) {
        AppUtils2.showConfirmDialog(fragment.getContext(), fragment.getResources().getString(R.string.pagar_divide), new DivideAccountListener(this), true);
    }
}
