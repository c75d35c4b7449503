/*
 * Click handler for a row of SaucersWaiterAdapter: it forwards the row's menu item and position to
 * the adapter's action-click handler with the flag set to true.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;

final class ItemMenuClickListener implements View.OnClickListener {
    final SaucersWaiterAdapter.ViewHolder holder;
    final ItemMenu item;
    final int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.holder.adapter.getActionClick().onClick(this.item, true, this.position);
    }

    ItemMenuClickListener(SaucersWaiterAdapter.ViewHolder viewHolder, ItemMenu itemMenu, int position) {
        this.holder = viewHolder;
        this.item = itemMenu;
        this.position = position;
    }
}
