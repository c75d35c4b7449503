/*
 * Stores the billing reply fetched by DataFetchThread, cast to BindingInfo, on that thread's
 * fragment; a failed request leaves bindingInfo unchanged.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.BindingInfo;

class FetchCardCallback implements CloudApi.ResultCallback {
    final DataFetchThread task;

    FetchCardCallback(DataFetchThread dataFetchThread) {
        this.task = dataFetchThread;
    }

    @Override
    public void onFailed(String str) {
    }

    @Override
    public void onFinished(Object obj) {
        this.task.fragment.bindingInfo = (BindingInfo) obj;
    }
}
