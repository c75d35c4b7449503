/*
 * On a tap, posts a SizeHolder built from the item's upper and lower values to the default
 * EventBus, where any subscriber registered for that event type receives it.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.SizeHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.Bounds;

import org.greenrobot.eventbus.EventBus;

class DecorationClickListener implements View.OnClickListener {
    final DecorationAdapter adapter;
    final Bounds item;

    DecorationClickListener(DecorationAdapter decorationAdapter, Bounds bounds) {
        this.adapter = decorationAdapter;
        this.item = bounds;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new SizeHolder(item.getUpper(), this.item.getLower()));
    }
}
