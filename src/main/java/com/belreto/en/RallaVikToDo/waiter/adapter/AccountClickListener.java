/*
 * Handles the account action on a pay-group row. A click opens a confirmation dialog whose message
 * is formatted with the name currently shown in the row. The choice goes to an
 * AccountResultListener, which reads the holder, group and amount kept here.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;
import com.belreto.qbitsapp.todo.cams.R;

class AccountClickListener implements View.OnClickListener {
    AccountClickListener(PagosGroupAdapter.GroupViewHolder holder, Context context, ItemPayGroup group, double amount) {
        this.holder = holder;
        this.context = context;
        this.group = group;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        // The name is read from the row's view at click time rather than from the group, and the
        // final true is passed through to the shared dialog helper unchanged.
        ChoiceDialogs.showConfirmDialog(this.context, String.format(this.context.getString(R.string.message_abs_pay), new Object[]{this.holder.nameView.getText()}), new AccountResultListener(this), true);
    }

    final PagosGroupAdapter.GroupViewHolder holder;
     final Context context;
    final ItemPayGroup group;
     final double amount;
}
