/*
 * Each click posts a FlagCount carrying true and the position given at construction to the default
 * EventBus, so subscribers learn which row was clicked.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.events.FlagCount;

import org.greenrobot.eventbus.EventBus;

class EventTrueClickListener implements View.OnClickListener {

    final AdapterTicket.TicketHolder holder;

    final int position;

    EventTrueClickListener(AdapterTicket.TicketHolder holder, int position) {

        this.holder = holder;

        this.position = position;

    }


    @Override
    public void onClick(View view) {

        EventBus.getDefault().post(new FlagCount(true, this.position));
    }
}
