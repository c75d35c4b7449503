/*
 * Forwards a click on a gift card to the adapter's result callback with code 2, the card and its
 * bind-time position. All handling is left to that callback.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.BovedaCard;

final class GiftCardOptionTwoListener implements View.OnClickListener {
    final AdapterGiftCard.ViewHolder holder;
    final BovedaCard item;
    final int position;

    @Override
    public final void onClick(final View it) {
        // The code is fixed at 2 whatever the card's state. GiftCardOptionOneListener differs only
        // in sending 1.
        this.holder.adapter.getResult().onResult(this.item, 2, this.position);
    }

    GiftCardOptionTwoListener(final AdapterGiftCard.ViewHolder holder, final BovedaCard item, final int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
