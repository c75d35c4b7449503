/*
 * Callback for the fetch started by OrderFetchThread. On success it stores the returned name list
 * as selectedOrder on the ticket activity. Failures are ignored, so selectedOrder keeps its
 * earlier value.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.NameList;

class OrderFetchCallback implements CloudApi.ResultCallback {
    final OrderFetchThread thread;

    OrderFetchCallback(OrderFetchThread orderFetchThread) {
        this.thread = orderFetchThread;
    }

    @Override
    public void onFailed(String errorMessage) {
    }

    @Override
    public void onFinished(Object result) {
        this.thread.activity.selectedOrder = (NameList) result;
    }
}
