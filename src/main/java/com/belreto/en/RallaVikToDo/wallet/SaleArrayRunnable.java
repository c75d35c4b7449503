/*
 * Deferred call to requestSale2 with the array and flag fixed at construction, so it can be posted
 * to run later or on another thread.
 */
package com.belreto.en.RallaVikToDo.wallet;

import org.json.JSONArray;

class SaleArrayRunnable implements Runnable {

    final SaleActivity activity;
    final JSONArray array;
    final boolean flag;

    SaleArrayRunnable(SaleActivity _activity, JSONArray _array, boolean _flag) {
        activity = _activity;
        array = _array;
        flag = _flag;
    }

    @Override
    public void run() {
        activity.requestSale2(array, flag);
    }
}
