/*
 * Deletes one row from the adapter's albumList, refreshes the list, then posts a PositionEvent
 * with the new size.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.PositionEvent;

import org.greenrobot.eventbus.EventBus;

class DeleteAlbumClickListener implements View.OnClickListener {
    final AdapterContactsWithouTodoDelete adapter;
    final int position;

    DeleteAlbumClickListener(AdapterContactsWithouTodoDelete adapterContactsWithouTodoDelete, int i) {
        this.adapter = adapterContactsWithouTodoDelete;
        this.position = i;
    }

    /**
     * position is fixed when the listener is made; for example, with three entries, a click at
     * position 1 leaves two and posts PositionEvent(2).
     */
    public void onClick(View view) {
        this.adapter.albumList.remove(this.position);
        this.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new PositionEvent(this.adapter.albumList.size()));
    }
}
