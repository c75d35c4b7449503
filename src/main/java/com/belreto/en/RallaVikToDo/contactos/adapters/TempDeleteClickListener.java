/*
 * Removes the entry at its bind-time position from the temporary contact adapter, then redraws all
 * rows. It posts a ContactDeletedEvent that carries the removed index.
 */
package com.belreto.en.RallaVikToDo.contactos.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.contactos.events.ContactDeletedEvent;

import org.greenrobot.eventbus.EventBus;

class TempDeleteClickListener implements View.OnClickListener {
    final AdapterContactsWithouTodoDeleteTemp adapter;
    final int position;

    @Override
    public void onClick(View view) {
        this.adapter.albumList.remove(this.position);
        this.adapter.notifyDataSetChanged();
        // The posted index is the position before removal. For example, tapping row 2 posts 2,
        // while what was row 3 now sits at 2.
        EventBus.getDefault().post(new ContactDeletedEvent(this.position));

    }

    TempDeleteClickListener(AdapterContactsWithouTodoDeleteTemp adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
