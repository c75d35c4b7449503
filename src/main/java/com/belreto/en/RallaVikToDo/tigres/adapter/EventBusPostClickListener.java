/*
 * Posts a PlayerSelection event to the default EventBus when a lineup row is tapped. The event
 * pairs the row's StartingPlayer with the adapter's getLocal value, read at click time, and
 * subscribers registered on that bus receive it.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.model.PlayerSelection;
import com.belreto.en.RallaVikToDo.tigres.model.StartingPlayer;
import org.greenrobot.eventbus.EventBus;

final class EventBusPostClickListener implements View.OnClickListener {
    final AlineacionAdapter.PlayerViewHolder holder;
    final StartingPlayer item;

    @Override public final void onClick(View view) {
        EventBus.getDefault().post(new PlayerSelection(this.item, holder.adapter.getLocal()));
    }

    EventBusPostClickListener(AlineacionAdapter.PlayerViewHolder holder, StartingPlayer item) {
        this.holder = holder;
        this.item = item;
    }
}
