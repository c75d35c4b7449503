/*
 * Turns a confirmed split dialog into a SplitProductsEvent on the default EventBus, carrying the
 * group and position from SplitGroupClickListener. A declined dialog posts nothing.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.events.SplitProductsEvent;

class SplitDialogListener implements ChoiceDialogs.ResultCallback {
    final SplitGroupClickListener splitClick;

    @Override
    public void resultDialog(boolean result, String referencia) {
        if (result) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new SplitProductsEvent(this.splitClick.group, this.splitClick.position));

        }
    }

    SplitDialogListener(SplitGroupClickListener splitClick) {
        this.splitClick = splitClick;
    }
}
