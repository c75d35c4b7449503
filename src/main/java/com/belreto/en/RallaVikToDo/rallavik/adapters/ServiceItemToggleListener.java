/*
 * Flips one ServiceItem's selected flag on click; the adapter is not notified, so the row's look
 * follows the flag only when the row is bound again.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.model.ServiceItem;

class ServiceItemToggleListener implements View.OnClickListener {
    final AdapterItemService.ServiceViewHolder holder;
    final ServiceItem item;

    ServiceItemToggleListener(AdapterItemService.ServiceViewHolder serviceViewHolder, ServiceItem serviceItem) {
        this.holder = serviceViewHolder;
        this.item = serviceItem;
    }

    public void onClick(View view) {
        if (this.item.isSelected()) {
            this.item.setSelected(false);
        } else {
            this.item.setSelected(true);
        }
    }
}
