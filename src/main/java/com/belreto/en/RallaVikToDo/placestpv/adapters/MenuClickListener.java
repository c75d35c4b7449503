/*
 * Tap handler for an AdapterMenu card: it passes the card's category and position to the adapter's
 * ItemClickListener, always with the flag set to false.
 */
package com.belreto.en.RallaVikToDo.placestpv.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;

class MenuClickListener implements View.OnClickListener {
    final AdapterMenu.MenuViewHolder holder;
    final TypeMenu menu;
    final int position;

    MenuClickListener(AdapterMenu.MenuViewHolder menuViewHolder, TypeMenu typeMenu, int position) {
        this.holder = menuViewHolder;
        this.menu = typeMenu;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.holder.adapter.listener.onClick(this.menu, false, this.position);
    }
}
