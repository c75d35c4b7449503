/*
 * On click, posts an IndexHolder with the row position captured when the listener was created; the
 * adapter itself is left unchanged, and EventBus subscribers act on the index.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.IndexHolder;

import org.greenrobot.eventbus.EventBus;

class FlowerCustomClickListener implements View.OnClickListener {
    final AdapterItemFlowersCustom.FlowerCustomViewHolder holder;
    final int position;

    FlowerCustomClickListener(AdapterItemFlowersCustom.FlowerCustomViewHolder flowerCustomViewHolder, int i) {
        this.holder = flowerCustomViewHolder;
        this.position = i;
    }

    public void onClick(View view) {
        EventBus.getDefault().post(new IndexHolder(this.position));
    }
}
