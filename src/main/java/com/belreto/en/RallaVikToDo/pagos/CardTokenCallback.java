package com.belreto.en.RallaVikToDo.pagos;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Token;

/**
 * Receives the token fetched after the contract is accepted and sends the card with it; a failure
 * closes the progress dialog and shows the message.
 */
class CardTokenCallback implements CloudApi.ResultCallback {
    final Pago_TNP activity;

    CardTokenCallback(Pago_TNP activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(Object result) {
        activity.sendCard(((Token) result).getAccess_token());
    }

    @Override
    public void onFailed(String msg) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
