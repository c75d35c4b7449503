/*
 * On a confirmed delete dialog, posts a PayGroupEvent carrying the parent's group and row position
 * to the default EventBus for subscribers to handle. A declined dialog posts nothing.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.events.PayGroupEvent;

import org.greenrobot.eventbus.EventBus;

class DeleteItemResultListener implements ChoiceDialogs.ResultCallback {
    DeleteItemResultListener(DeleteItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            EventBus.getDefault().post(new PayGroupEvent(this.parent.group, this.parent.position));
        }
    }

    final DeleteItemClickListener parent;

}
