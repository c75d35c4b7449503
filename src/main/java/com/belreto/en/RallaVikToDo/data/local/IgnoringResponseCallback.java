/*
 * Result callback whose success and failure handlers both do nothing, so the outcome of a cloud
 * call is discarded.
 */
package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class IgnoringResponseCallback implements CloudApi.ResultCallback {
    @Override
    public void onFailed(String reason) {
    }

    @Override
    public void onFinished(Object result) {
    }

    IgnoringResponseCallback() {
    }
}
