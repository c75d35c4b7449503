/*
 * Click listener that publishes the clicked Bounds item's lower and upper values as a RangeHolder
 * on the default EventBus.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.RangeHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.Bounds;

import org.greenrobot.eventbus.EventBus;

class ItemClickListener implements View.OnClickListener {
    final AlbumsAdapter adapter;
    final Bounds item;
    ItemClickListener(AlbumsAdapter adapter, Bounds item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override public void onClick(View v) {
        // Delivered to every subscriber registered on the default bus for RangeHolder.
        EventBus.getDefault().post(new RangeHolder(item.getLower(),item.getUpper()));
    }
}
