/*
 * Asks for confirmation before printing a payment group's ticket. The group and its position are
 * kept so that PrintDialogListener can post them in a PrintTicketEvent once the user confirms.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.model.ItemPayGroup;

class PrintClickListener implements View.OnClickListener {
    final PagosGroupAdapter.GroupViewHolder holder;
    final Context context;
    final ItemPayGroup group;
    final int position;

    @Override
    public void onClick(View view) {
        ChoiceDialogs.showConfirmDialog(this.context, "Desea imprimir ticket", new PrintDialogListener(this), true);
    }


    PrintClickListener(PagosGroupAdapter.GroupViewHolder holder, Context context, ItemPayGroup group, int position) {
        this.holder = holder;
        this.context = context;
        this.group = group;
        this.position = position;
    }

}
