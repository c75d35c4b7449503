package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.PositionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Removes the tapped place from the list and posts the new list size.
 */
class PlaceDeleteClickListener implements View.OnClickListener {
    final AdapterUbicacionesPermisosDelete adapter;
    final int position;

    PlaceDeleteClickListener(AdapterUbicacionesPermisosDelete adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        // position is fixed at bind time; after an earlier removal it may point elsewhere.
        this.adapter.albumList.remove(this.position);
        this.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new PositionEvent(this.adapter.albumList.size()));
    }
}
