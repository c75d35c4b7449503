/*
 * Reports a click on a gift card to the adapter's result callback, along with the card and the
 * position captured at bind time. The code sent depends on the card's status.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.BovedaCard;

final class GiftCardLimitListener implements View.OnClickListener {
    final AdapterGiftCard.ViewHolder holder;
    final BovedaCard item;
    final int position;

    @Override
    public final void onClick(View it) {
        // Example: a status of 3 or more sends code 8. A status of 2 or lower, including 0 and
        // negative values, sends code 5.
        if (item.getStatus() > 2) {
            holder.adapter.getResult().onResult(this.item, 8, this.position);
        } else {
            holder.adapter.getResult().onResult(this.item, 5, this.position);
        }
    }

    GiftCardLimitListener(final AdapterGiftCard.ViewHolder holder, final BovedaCard item, final int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
