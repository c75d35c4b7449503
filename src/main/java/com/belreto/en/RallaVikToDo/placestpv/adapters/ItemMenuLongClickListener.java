/*
 * Click handler for a row of SaucersWaiterAdapter that forwards the row's menu item and position
 * to the adapter's action-click handler with the flag set to false, unlike ItemMenuClickListener.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;

final class ItemMenuLongClickListener implements View.OnClickListener {
    final SaucersWaiterAdapter.ViewHolder holder;
    final ItemMenu item;
    final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.adapter.getActionClick().onClick(this.item, false, this.position);
    }

    ItemMenuLongClickListener(SaucersWaiterAdapter.ViewHolder viewHolder, ItemMenu itemMenu, int position) {
        this.holder = viewHolder;
        this.item = itemMenu;
        this.position = position;
    }
}
