/*
 * Handles a tap on a dish's control. It reads the quantity shown in the holder and, when that
 * quantity is above zero, posts a MenuItemData event for one unit of the dish on the default
 * EventBus.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.MenuItemData;
import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class AddDishClickListener implements View.OnClickListener {
    final ListPlatilloAdapter.PlatilloViewHolder holder;
    final ItemMenu menu;

    AddDishClickListener(ListPlatilloAdapter.PlatilloViewHolder holder, ItemMenu menu) {
        this.holder = holder;
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        if (!this.holder.quantityView.getText().toString().isEmpty()) {
            // The value is decremented into the holder before the check. Text "3" leaves
            // selectedCount at 2 and posts; "0" leaves -1 and posts nothing. Non-numeric text
            // throws NumberFormatException.
            this.holder.selectedCount = Integer.parseInt(this.holder.quantityView.getText().toString());
            this.holder.selectedCount--;
            if (this.holder.selectedCount < 0) {
                return;
            }
            ArrayList<Options> options = new ArrayList<>();
            EventBus.getDefault().post(new MenuItemData(Double.parseDouble(this.menu.getPrice()), false, this.menu, 1, "", options, options, options));
        }
    }
}
