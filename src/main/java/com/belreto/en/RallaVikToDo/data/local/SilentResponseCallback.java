/*
 * Result callback that ignores both success and failure, leaving the cloud call's result unused.
 */
package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class SilentResponseCallback implements CloudApi.ResultCallback {
    @Override
    public void onFailed(String reason) {
    }

    @Override
    public void onFinished(Object result) {
    }

    SilentResponseCallback() {
    }
}
