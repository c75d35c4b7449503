/*
 * Receives the result of the PIN check in PagoGrupalPinCallback. A failure toasts the server
 * message. Success posts a new OrderGroup on the default EventBus, with its number set to the mode
 * chosen when the PIN dialog was opened.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;

import org.greenrobot.eventbus.EventBus;

class SendEventCallback implements CloudApi.ResultCallback {
    final PagoGrupalPinCallback wrapper;

    SendEventCallback(PagoGrupalPinCallback wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(wrapper.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object response) {
        OrderGroup group = new OrderGroup();
        group.setNumber(wrapper.mode);
        EventBus.getDefault().post(group);
    }
}
