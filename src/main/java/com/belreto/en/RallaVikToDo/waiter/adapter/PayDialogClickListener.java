/*
 * Handles the pay action on a group row. It shows a confirmation dialog with the message_pay
 * resource. PayResultListener then posts a payment request from the amount and group kept here.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.qbitsapp.todo.cams.R;

class PayDialogClickListener implements View.OnClickListener {
    PayDialogClickListener(PagosGroupAdapter.GroupViewHolder holder, Context context, double amount, ItemPayGroup group) {
        this.holder = holder;
        this.context = context;
        this.amount = amount;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // Unlike the account and invite actions, the message is not formatted with the row's name.
        ChoiceDialogs.showConfirmDialog(this.context, context.getString(R.string.message_pay), new PayResultListener(this), true);
    }

    final PagosGroupAdapter.GroupViewHolder holder;
     final Context context;
    final double amount;
    final ItemPayGroup group;
}
