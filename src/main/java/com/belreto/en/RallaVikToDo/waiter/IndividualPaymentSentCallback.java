package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Once the individual payment's records are stored, the table's account is shared as updated.
 */
class IndividualPaymentSentCallback implements CloudApi.ResultCallback {
    final PagoIndividualFragment fragment;

    IndividualPaymentSentCallback(PagoIndividualFragment pagoIndividualFragment) {
        this.fragment = pagoIndividualFragment;
    }

    @Override
    public void onFinished(Object data) {
        ToDoSharing.shareAccountReservationUpdate(this.fragment.activityId);
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
