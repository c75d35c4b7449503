/*
 * Deferred step that starts the activity's device with a PaymentResponseHandler, which receives
 * this runnable and so its activity and array fields.
 */
package com.belreto.en.RallaVikToDo.wallet;

import org.json.JSONArray;

class SaleActivityRunnable implements Runnable {

    final SaleActivity activity;
    final JSONArray array;

    SaleActivityRunnable(SaleActivity _activity, JSONArray _array) {
        activity = _activity;
        array = _array;
    }

    @Override
    public void run() {
        activity.initDevice(new PaymentResponseHandler(this));
    }
}
