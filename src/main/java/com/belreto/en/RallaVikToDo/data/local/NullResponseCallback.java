/*
 * Result callback with empty success and failure handlers, so any cloud response passed to it is
 * dropped.
 */
package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class NullResponseCallback implements CloudApi.ResultCallback {
    @Override
    public void onFailed(String reason) {
    }

    @Override
    public void onFinished(Object result) {
    }

    NullResponseCallback() {
    }
}
