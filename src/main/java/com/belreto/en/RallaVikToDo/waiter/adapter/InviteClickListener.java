/*
 * Handles the invite or contribution action on a pay-group row. It asks for confirmation with a
 * message formatted from the row's displayed name. InviteResultListener then builds a payment
 * request from the amount and group stored here.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.qbitsapp.todo.cams.R;

class InviteClickListener implements View.OnClickListener {
    InviteClickListener(PagosGroupAdapter.GroupViewHolder holder, Context context, double amount, ItemPayGroup group) {
        this.holder = holder;
        this.context = context;
        this.amount = amount;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // This uses the same formatting approach as the account action, but with the
        // message_pay_invitate string resource.
        ChoiceDialogs.showConfirmDialog(this.context, String.format(this.context.getString(R.string.message_pay_invitate), new Object[]{this.holder.nameView.getText()}), new InviteResultListener(this), true);
    }

    final PagosGroupAdapter.GroupViewHolder holder;
    final Context context;
    final double amount;
    final ItemPayGroup group;



}
