/*
 * Switches an ArqueoFragment between two entry modes each time its active-operation control is
 * clicked, reading the control's checked state at that moment: checked shows the currency layout
 * and hides the cash layout and cash-sales text, and unchecked does the reverse.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.view.View;

final class ActiveOperationClickListener implements View.OnClickListener {
    final ArqueoFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActiveOperation().isChecked()) {
            this.fragment.getLayout_currency().setVisibility(View.VISIBLE);
            this.fragment.getLayoutEfectivo().setVisibility(View.GONE);
            this.fragment.getTxtVentasEfectivo().setVisibility(View.GONE);
        } else {
            this.fragment.getLayout_currency().setVisibility(View.GONE);
            this.fragment.getLayoutEfectivo().setVisibility(View.VISIBLE);
            this.fragment.getTxtVentasEfectivo().setVisibility(View.VISIBLE);
        }
    }

    ActiveOperationClickListener(ArqueoFragment fragment) {
        this.fragment = fragment;
    }
}
