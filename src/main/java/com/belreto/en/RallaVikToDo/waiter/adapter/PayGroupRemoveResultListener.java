/*
 * On a confirmed dialog, posts a SplitProductsEvent built from the group and position of the
 * SplitClickListener that opened it. A declined dialog posts nothing.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.events.SplitProductsEvent;

import org.greenrobot.eventbus.EventBus;

class PayGroupRemoveResultListener implements ChoiceDialogs.ResultCallback {
    PayGroupRemoveResultListener(SplitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            EventBus.getDefault().post(new SplitProductsEvent(this.parent.group, this.parent.position));
        }
    }

    final SplitClickListener parent;
}
