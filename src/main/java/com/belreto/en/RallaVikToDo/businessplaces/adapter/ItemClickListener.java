/*
 * On a click, hands the bound image's URL to the result callback of the adapter that owns the view
 * holder, so that callback receives the URL of the clicked image.
 */
package com.belreto.en.RallaVikToDo.businessplaces.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.businessplaces.model.ItemImage;

final class ItemClickListener implements View.OnClickListener {
    final WineAdapter.ImageViewHolder adapter;
    final ItemImage image;

    @Override
    public final void onClick(View v) {
        this.adapter.wineAdapter.getResult().onFinished(image.getImageUrl());
    }

    ItemClickListener(WineAdapter.ImageViewHolder adapter, ItemImage image) {
        this.adapter = adapter;
        this.image = image;
    }
}
