/*
 * Shows the CashOutFragment's operation view while its active-operation control is checked and
 * sets it to GONE otherwise, so an unchecked control also frees the view's layout space; the state
 * is read again on each click.
 */
package com.belreto.en.RallaVikToDo.waiter.fragment;

import android.view.View;

final class CashOutOperationClickListener implements View.OnClickListener {
    final CashOutFragment fragment;

    @Override
    public final void onClick(View view) {
        if (this.fragment.getActiveOperation().isChecked()) {
            this.fragment.getOperation().setVisibility(View.VISIBLE);
        } else {
            this.fragment.getOperation().setVisibility(View.GONE);
        }
    }

    CashOutOperationClickListener(CashOutFragment fragment) {
        this.fragment = fragment;
    }
}
