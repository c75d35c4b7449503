/*
 * On click, has the holder deselect the entry at the adapter's positionAux, then flips this
 * entry's enabled flag, redraws its row and posts an IdTextHolder with the position and label.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.IdTextHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.TimedEntry;

import org.greenrobot.eventbus.EventBus;

class ScheduleToggleListener implements View.OnClickListener {
    final AdapterHorarios.HorarioViewHolder holder;
    final TimedEntry item;
    final int position;

    ScheduleToggleListener(AdapterHorarios.HorarioViewHolder horarioViewHolder, TimedEntry timedEntry, int i) {
        this.holder = horarioViewHolder;
        this.item = timedEntry;
        this.position = i;
    }

    public void onClick(View view) {
        // The previously marked entry is cleared before this one flips, so the two changes are not
        // mixed up when the same row is tapped.
        this.holder.deselectItem(this.holder.adapter.positionAux);
        if (this.item.isEnabled()) {
            this.item.setEnabled(false);
        } else {
            this.item.setEnabled(true);
        }
        this.holder.adapter.notifyItemChanged(this.position);
        EventBus.getDefault().post(new IdTextHolder(this.position, this.item.getLabel()));
    }
}
