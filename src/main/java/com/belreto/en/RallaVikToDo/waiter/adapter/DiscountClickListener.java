/*
 * Handles a tap on a discount row. It looks up the DiscountAdapter currently bound to the holder
 * and passes the captured DiscountInfo to that adapter's callback.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo;

final class DiscountClickListener implements View.OnClickListener {
    final DiscountInfo discount;

    /**
     * The cast assumes the holder is bound to a DiscountAdapter at click time.
     */
    @Override
    public final void onClick(View view) {
        ((DiscountAdapter) this.holder.getBindingAdapter()).getCallback().response(this.discount);
    }

    DiscountClickListener(DiscountAdapter.DiscountViewHolder holder, DiscountInfo discount) {
        this.holder = holder;
        this.discount = discount;
    }

    final DiscountAdapter.DiscountViewHolder holder;
}
