/*
 * Passes a tapped menu row's NewsHolder and its construction-time position to the MenuItemsAdapter
 * listener, always with the flag set to true.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.model.NewsHolder;

final class MenuItemClickListener implements View.OnClickListener {
    final MenuItemsAdapter.MenuItemViewHolder holder;
    final NewsHolder item;
    final int position;

    @Override public final void onClick(View view) {
        holder.adapter.getListener().onItemsadapterListenerSelected(item, position, true);
    }

    MenuItemClickListener(MenuItemsAdapter.MenuItemViewHolder holder, NewsHolder item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
