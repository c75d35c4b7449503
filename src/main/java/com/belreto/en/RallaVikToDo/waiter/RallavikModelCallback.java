/*
 * Stores the NameList returned by the name-list request as the ticket activity's orderSummary;
 * failures are ignored and leave the previous value in place.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.NameList;

class RallavikModelCallback implements CloudApi.ResultCallback {

    final ReservationLoadThread loader;

    public void onFinished(Object bebe) {
    	loader.activity.orderSummary = (NameList) bebe;
    }

    public void onFailed(String s) {
    }

    RallavikModelCallback(ReservationLoadThread thread) {
        loader = thread;
    }
}
