/*
 * Redraws one gift card row and then reports code 7 for that card to the adapter's result
 * callback.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.BovedaCard;

final class GiftCardRefreshListener implements View.OnClickListener {
    final AdapterGiftCard.ViewHolder holder;
    final int position;
    final BovedaCard item;

    @Override
    public final void onClick(final View it) {
        // Both calls use the position captured when the listener was built, so they refer to that
        // row even if the list has shifted since.
        this.holder.adapter.notifyItemChanged(this.position);
        this.holder.adapter.getResult().onResult(this.item, 7, this.position);
    }

    GiftCardRefreshListener(final AdapterGiftCard.ViewHolder holder, final int position, BovedaCard item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }
}
