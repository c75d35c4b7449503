/*
 * Handles removing a product from a pay group. When the amount captured for the row is positive it
 * asks for confirmation. DeleteItemResultListener then uses the group and position stored here.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;

class DeleteItemClickListener implements View.OnClickListener {
    DeleteItemClickListener(PagosGroupAdapter.GroupViewHolder holder, double amount, Context context, ItemPayGroup group, int position) {
        this.holder = holder;
        this.amount = amount;
        this.context = context;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // An amount of zero or below makes the click a no-op, so no dialog appears; for example,
        // 0.0 fails the check.
        if (this.amount > 0.0) {
            ChoiceDialogs.showConfirmDialog(this.context, "Desea eliminar un producto", new DeleteItemResultListener(this), true);
        }
    }

    final PagosGroupAdapter.GroupViewHolder holder;
    final double amount;
    final Context context;
     final ItemPayGroup group;
    final int position;

}
