/*
 * Asks to confirm splitting products for one payment group, but only when the amount passed in is
 * positive. A zero or negative amount makes the click do nothing. The answer goes to
 * PayGroupRemoveResultListener, which receives this listener.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;

class SplitClickListener implements View.OnClickListener {
    final PagosGroupAdapter.GroupViewHolder holder;
    final double amount;
    final Context context;
    final ItemPayGroup group;
    final int position;

    @Override
    public void onClick(View view) {
        if (this.amount > 0.0) {
            ChoiceDialogs.showConfirmDialog(this.context, "Desea separar productos", new PayGroupRemoveResultListener(this), true);

        }

    }

    SplitClickListener(PagosGroupAdapter.GroupViewHolder holder, double amount, Context context, ItemPayGroup group, int position) {
        this.holder = holder;
        this.amount = amount;
        this.context = context;
        this.group = group;
        this.position = position;
    }
}
