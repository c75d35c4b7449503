/*
 * On a confirmed invite dialog, builds a PaymentRequestEvent and posts it to the default EventBus.
 * Nothing is posted when the user declines.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import com.belreto.en.RallaVikToDo.pagos.events.PaymentRequestEvent;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;

import org.greenrobot.eventbus.EventBus;

class InviteResultListener implements ChoiceDialogs.ResultCallback {
    InviteResultListener(InviteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            // The arguments, in order, are: the amount as text, the group's order id as text, type
            // 5, "Abono de: " plus the signed-in user's name, the group's jid, the group's name,
            // and the user's name again.
            PaymentRequestEvent event = new PaymentRequestEvent(String.valueOf(this.parent.amount), String.valueOf(this.parent.group.getOrderId()), 5, "Abono de: " + ProfileManager.getInstance().getUserName(), this.parent.group.getJid(), this.parent.group.getName(), ProfileManager.getInstance().getUserName());
            EventBus.getDefault().post(event);

        }

    }

    final InviteClickListener parent;


}
