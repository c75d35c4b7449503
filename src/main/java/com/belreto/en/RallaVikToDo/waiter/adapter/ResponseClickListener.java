/*
 * Each click looks up the adapter this holder is currently bound to, treats it as an
 * ActionsWaiterAdapter and passes the stored CalculatorBusiness to its callback's response method.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.pagos.model.CalculatorBusiness;

final class ResponseClickListener implements View.OnClickListener {
    final ActionsWaiterAdapter.ViewHolder holder;
    final CalculatorBusiness business;
    ResponseClickListener(ActionsWaiterAdapter.ViewHolder holder, CalculatorBusiness business) {
        this.holder = holder;
        this.business = business;
    }

    @Override
    public final void onClick(View view) {
        ((ActionsWaiterAdapter) holder.getBindingAdapter()).getCallback().response(business);
    }


}
