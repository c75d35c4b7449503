/*
 * Reports a click on a gift card to the adapter's result callback, with the card and its position.
 * The code sent depends on the card's priority.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.BovedaCard;

final class GiftCardToggleListener implements View.OnClickListener {
    final AdapterGiftCard.ViewHolder holder;
    final BovedaCard item;
    final int position;

    @Override
    public final void onClick(final View it) {
        // Example: a priority of 4 sends code 6. Any other priority, such as 3 or 5, sends code 4.
        if (this.item.getPriority() == 4) {
            this.holder.adapter.getResult().onResult(this.item, 6, this.position);
        } else {
            this.holder.adapter.getResult().onResult(this.item, 4, this.position);
        }
    }

    GiftCardToggleListener(final AdapterGiftCard.ViewHolder holder, final BovedaCard item, final int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
