/*
 * Reply handler for FetchPlaceThread's billing-data request: a success is cast to BindingInfo and
 * set on the thread's fragment, while a failure leaves bindingInfo as it was.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.BindingInfo;

class PlaceResultCallback implements CloudApi.ResultCallback {
    final FetchPlaceThread thread;

    PlaceResultCallback(FetchPlaceThread fetchPlaceThread) {
        this.thread = fetchPlaceThread;
    }

    @Override
    public void onFinished(Object result) {
        this.thread.fragment.bindingInfo = (BindingInfo) result;
    }

    @Override
    public void onFailed(String error) {
    }
}
