/*
 * Removes the entry at its bind-time position from the delete adapter's list. It then redraws and
 * posts a ContactsCountEvent with the size after removal: 5 entries become 4, and 4 is posted.
 */
package com.belreto.en.RallaVikToDo.contactos.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.contactos.events.ContactsCountEvent;

import org.greenrobot.eventbus.EventBus;

class DeleteItemClickListener implements View.OnClickListener {
    final AdapterContactsWithouTodoDelete adapter;
    final int position;

    @Override
    public void onClick(View view) {
        this.adapter.albumList.remove(this.position);
        // A full redraw rebinds every row, so each icon gets a listener with its shifted position.
        this.adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new ContactsCountEvent(this.adapter.albumList.size()));

    }


    DeleteItemClickListener(AdapterContactsWithouTodoDelete adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
