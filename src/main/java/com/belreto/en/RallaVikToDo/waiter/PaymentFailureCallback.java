/*
 * Receives the result of the delete sent by DialogCancelGroupPinCallback. A failure shows the
 * server message as a short toast on the fragment's context. Success does nothing here, so no
 * reload follows.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class PaymentFailureCallback implements CloudApi.ResultCallback {
    final DialogCancelGroupPinCallback owner;

    PaymentFailureCallback(DialogCancelGroupPinCallback dialogCancelGroupPinCallback) {
        this.owner = dialogCancelGroupPinCallback;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(owner.cancelHandler.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object data) {
    }
}
