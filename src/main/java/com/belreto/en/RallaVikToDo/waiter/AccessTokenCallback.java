package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Token;

/**
 * Callback of the access token request. On failure dismisses the progress
 * dialog and shows the error; on success passes the access token on to the
 * fragment.
 */
class AccessTokenCallback implements CloudApi.ResultCallback {

    final PagoGrupalFragment fragment;

    AccessTokenCallback(PagoGrupalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String error) {
        fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object object) {
        // The cast assumes CloudApi hands this callback a Token on success.
        Token token = (Token) object;
        // The progress dialog is left open here; showPaymentDialog goes on with the payment.
        fragment.showPaymentDialog(token.getAccess_token());
    }
}
