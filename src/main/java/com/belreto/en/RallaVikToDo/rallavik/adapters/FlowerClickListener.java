/*
 * On click, posts a RangeHolder on the default EventBus that carries this row's Bounds, with upper
 * first and then lower; nothing else changes here, and the subscribers decide what the range does.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.RangeHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.Bounds;

import org.greenrobot.eventbus.EventBus;

class FlowerClickListener implements View.OnClickListener {
    final AdapterItemFlowers.FlowerViewHolder holder;
    final Bounds item;

    FlowerClickListener(AdapterItemFlowers.FlowerViewHolder flowerViewHolder, Bounds bounds) {
        this.holder = flowerViewHolder;
        this.item = bounds;
    }

    public void onClick(View view) {
        EventBus.getDefault().post(new RangeHolder(this.item.getUpper(), this.item.getLower()));
    }
}
