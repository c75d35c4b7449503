/*
 * Click listener that asks the user to confirm requesting the bill, handing AppUtils2's
 * confirmation dialog a GroupPaymentResultDialogCallback built around this listener.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class BillRequestListener
        implements View.OnClickListener
{
    final PagoGrupalFragmentLand land;

    BillRequestListener(PagoGrupalFragmentLand land)
    {
        this.land = land;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils2.showConfirmDialog(land.getContext(), "¿Esta seguro de solicitar su cuenta?",  new GroupPaymentResultDialogCallback(this), true);
    }
}
