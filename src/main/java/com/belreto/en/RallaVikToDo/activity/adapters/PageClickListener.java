/*
 * Handles a tap on an AdapterPage row: it fades in the row's button with the adapter's shared
 * animation and posts the row position, fixed when the listener was built, as an IntValueEvent on
 * the default EventBus.
 */
package com.belreto.en.RallaVikToDo.activity.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.IntValueEvent;

import org.greenrobot.eventbus.EventBus;

class PageClickListener implements View.OnClickListener {
    final AdapterPage page;
    final AdapterPage.PageViewHolder holder;
    final int position;

    PageClickListener(AdapterPage page, AdapterPage.PageViewHolder holder, int position) {
        this.page = page;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.layoutButton.startAnimation(page.animFadein);
        EventBus.getDefault().post(new IntValueEvent(position));
    }
}
