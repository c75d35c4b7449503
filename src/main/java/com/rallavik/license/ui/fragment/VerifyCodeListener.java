/*
 * Sends the verification code typed into FragmentVerifyCode to the validateAndLink endpoint and
 * passes the reply to VerifyCallback.
 */
package com.rallavik.license.ui.fragment;

import android.view.View;

import app.api.LicenseApi;
import app.api.RetrofitClient;

import com.rallavik.license.ui.model.swaggerModels.ActivationRequest;

import retrofit2.Call;

class VerifyCodeListener implements View.OnClickListener {
    final FragmentVerifyCode fragment;

    VerifyCodeListener(FragmentVerifyCode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LicenseApi service = RetrofitClient.getClient().create(LicenseApi.class);
        // The typed code fills the second ActivationRequest slot and the first slot is empty.
        // AcceptCodeListener later sends the association code first and, through pendingTitle,
        // this code second.
        Call<com.google.gson.JsonObject> action = service.postProxyInvitationResult(
                fragment.fetchToken(),
                fragment.fetchUuid(),
                "/vendor/cloud/app-services//v1/catalogs/activationCode/validateAndLink/",
                new ActivationRequest(
                        "",
                        fragment.codeInput.getText().toString(),
                        fragment.fetchJid()
                )
        );

        // enqueue runs the request off the UI thread, and on Android Retrofit delivers the
        // callback on the main thread, where VerifyCallback can build dialogs.
        action.enqueue(new VerifyCallback(this));
    }
}
