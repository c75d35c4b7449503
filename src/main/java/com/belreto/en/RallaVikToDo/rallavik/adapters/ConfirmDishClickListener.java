/*
 * Starts the complements flow for a dish at step 0. The holder's dialogOpen flag makes repeated
 * taps do nothing while it is set, and the flag is not cleared here.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;

class ConfirmDishClickListener implements View.OnClickListener {
    final ListPlatilloAdapter.PlatilloViewHolder holder;
    final Context context;
    final ItemMenu menu;

    ConfirmDishClickListener(ListPlatilloAdapter.PlatilloViewHolder holder, Context context, ItemMenu menu) {
        this.holder = holder;
        this.context = context;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        if (!this.holder.dialogOpen) {
            this.holder.dialogOpen = true;
            this.holder.showComplements(this.context, this.menu, 0);
        }
    }
}
