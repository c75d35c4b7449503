/*
 * On a confirmed pay dialog, builds a PaymentRequestEvent and posts it to the default EventBus.
 * Declining does nothing.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter;

import com.belreto.en.RallaVikToDo.pagos.events.PaymentRequestEvent;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;

import org.greenrobot.eventbus.EventBus;

class PayResultListener implements ChoiceDialogs.ResultCallback {
    PayResultListener(PayDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            // This differs from the invite request in three arguments: type 1, the fixed
            // description "Cuenta pagada", and the signed-in user's account id where the invite
            // passes the group's jid.
            PaymentRequestEvent event = new PaymentRequestEvent(String.valueOf(this.parent.amount), String.valueOf(this.parent.group.getOrderId()), 1, "Cuenta pagada", ProfileManager.getInstance().getUser().getAccount().getId(), this.parent.group.getName(), ProfileManager.getInstance().getUserName());
            EventBus.getDefault().post(event);
        }
    }

    final PayDialogClickListener parent;

}
