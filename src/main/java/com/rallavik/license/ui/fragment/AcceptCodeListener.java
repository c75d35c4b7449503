/*
 * Sends the association code typed into FragmentAssociateCode to the activateAndLink endpoint and
 * hands the reply to ActivateCallback. The request pairs the new code with
 * AssociateActivity.pendingTitle, which ProceedToAssociateListener fills from the verification
 * step, so this click only works as intended after that step.
 */
package com.rallavik.license.ui.fragment;

import android.view.View;

import app.api.LicenseApi;
import app.api.RetrofitClient;

import com.rallavik.license.ui.activity.AssociateActivity;
import com.rallavik.license.ui.model.swaggerModels.ActivationRequest;

import retrofit2.Call;

class AcceptCodeListener implements View.OnClickListener {
    final FragmentAssociateCode fragment;

    AcceptCodeListener(FragmentAssociateCode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A fresh LicenseApi is built on every click, and token, uuid and jid are read from the
        // content provider synchronously before the call is queued.
        LicenseApi service = RetrofitClient.getClient().create(LicenseApi.class);
        Call<com.google.gson.JsonObject> action = service.postProxyInvitation(
                fragment.fetchToken(),
                fragment.fetchUuid(),
                "/vendor/cloud/app-services//v1/catalogs/activationCode/activateAndLink/",
                new ActivationRequest(
                        fragment.codeInput.getText().toString(),
                        AssociateActivity.pendingTitle,
                        fragment.fetchJid()
                )
        );

        action.enqueue(new ActivateCallback(this));
    }
}
