/*
 * On click, posts a CounterHolder on the default EventBus carrying the row position captured at
 * creation; no adapter or model state changes here, so subscribers do all the work.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.CounterHolder;

import org.greenrobot.eventbus.EventBus;

class FlowerCustomDecorationClickListener implements View.OnClickListener {
    final AdapterItemFlowersCustomDecoration.ItemFlowerViewHolder holder;
    final int position;

    FlowerCustomDecorationClickListener(AdapterItemFlowersCustomDecoration.ItemFlowerViewHolder itemFlowerViewHolder, int i) {
        this.holder = itemFlowerViewHolder;
        this.position = i;
    }

    public void onClick(View view) {
        EventBus.getDefault().post(new CounterHolder(this.position));
    }
}
