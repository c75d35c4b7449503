/*
 * Network callback that discards both the result object and any failure message.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class NoOpNetworkListener implements CloudApi.ResultCallback {
    @Override
    public void onFinished(Object result) {
    }

    @Override
    public void onFailed(String msg) {
    }
}
