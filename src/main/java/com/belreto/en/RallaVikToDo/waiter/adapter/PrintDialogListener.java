/*
 * Turns a confirmed print dialog into a PrintTicketEvent on the default EventBus, carrying the
 * clicked group and its position. A declined dialog posts nothing, and the reference string is
 * ignored.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.en.RallaVikToDo.waiter.events.PrintTicketEvent;

class PrintDialogListener implements ChoiceDialogs.ResultCallback {
    final PrintClickListener printClick;

    @Override
    public void resultDialog(boolean result, String referencia) {
        if (result) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PrintTicketEvent(this.printClick.group, this.printClick.position));

        }
    }

    PrintDialogListener(PrintClickListener printClick) {
        this.printClick = printClick;
    }
}
