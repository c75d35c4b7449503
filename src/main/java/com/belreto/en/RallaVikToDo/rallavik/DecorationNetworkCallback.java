/*
 * Receives cloud API results for the decoration card activity; neither the failure nor the success
 * callback changes any state.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class DecorationNetworkCallback implements CloudApi.ResultCallback {
    final DecorationCardActivity activity;

    DecorationNetworkCallback(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String s) {

    }

    @Override
    public void onFinished(Object object) {

    }
}
