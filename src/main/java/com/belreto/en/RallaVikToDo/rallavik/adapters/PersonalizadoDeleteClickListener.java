/*
 * Deletes one entry from the adapter's albumList, posts a ValueHolder with the remaining count,
 * then refreshes the list.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.ui.ValueHolder;

import org.greenrobot.eventbus.EventBus;

class PersonalizadoDeleteClickListener implements View.OnClickListener {
    final AdapterPersonalizadoDelete adapter;
    final int position;

    PersonalizadoDeleteClickListener(AdapterPersonalizadoDelete adapterPersonalizadoDelete, int i) {
        this.adapter = adapterPersonalizadoDelete;
        this.position = i;
    }

    public void onClick(View view) {
        // For example, with four entries a click at position 0 posts ValueHolder(3) before
        // notifyDataSetChanged runs.
        this.adapter.albumList.remove(this.position);
        EventBus.getDefault().post(new ValueHolder(this.adapter.albumList.size()));
        this.adapter.notifyDataSetChanged();
    }
}
