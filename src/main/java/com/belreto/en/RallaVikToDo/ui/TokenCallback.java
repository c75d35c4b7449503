package com.belreto.en.RallaVikToDo.ui;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Token;

/**
 * Callback of the token request started by submitCardPayment. On failure closes the progress
 * dialog, turns the pay button back on and shows the error; on success pays with the stored card
 * using the access token.
 */
class TokenCallback implements CloudApi.ResultCallback {

    final BottomsheetdialogPayFragment fragment;

    TokenCallback(BottomsheetdialogPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String error) {
        fragment.progressDialog.dismiss();
        fragment.payButton.setEnabled(true);
        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object object) {
        // The cast assumes CloudApi hands this callback a Token on success.
        Token token = (Token) object;
        fragment.payWithCard(token.getAccess_token());
    }
}
