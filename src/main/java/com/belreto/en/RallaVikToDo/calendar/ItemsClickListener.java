/*
 * Posts its stored list inside an ItemsEvent to the default EventBus each time the view it is
 * attached to is clicked.
 */
package com.belreto.en.RallaVikToDo.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class ItemsClickListener implements View.OnClickListener {
    final RecyclerView.ViewHolder holder;
    /**
     * Raw list, passed on unchecked to ItemsEvent, which declares ActivityDetail elements.
     */
    final List items;

    ItemsClickListener(RecyclerView.ViewHolder holder, List items) {
        this.holder = holder;
        this.items = items;
    }

    // Hands the day's items over the event bus.
    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new ItemsEvent(items));
    }
}
