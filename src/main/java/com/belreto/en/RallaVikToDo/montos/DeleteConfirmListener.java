/*
 * On confirmation, posts an IndexEvent with the row's position, then removes that Mount from the
 * adapter's list and rebinds every row.
 */
package com.belreto.en.RallaVikToDo.montos;

import com.belreto.en.RallaVikToDo.events.IndexEvent;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import org.greenrobot.eventbus.EventBus;

class DeleteConfirmListener implements AppUtils2.ResultCallback {
    final ContactLongClickListener owner;

    DeleteConfirmListener(ContactLongClickListener listener) {
        this.owner = listener;
    }

    public void resultDialog(boolean b, String str) {
        if (b) {
            // The event is posted before the removal, so subscribers get the index the row had
            // while it was still in the list.
            EventBus.getDefault().post(new IndexEvent(this.owner.position));
            this.owner.holder.adapter.contacts.remove(this.owner.position);
            this.owner.holder.adapter.notifyDataSetChanged();
        }
    }
}
