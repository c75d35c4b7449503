/*
 * Dialog result handler that ignores both the answer and the text; OrderResultCallback passes it
 * when showing a failure message.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class EmptyResultCallback implements AppUtils2.ResultCallback {
    final OrderResultCallback owner;

    EmptyResultCallback(OrderResultCallback orderResultCallback) {
        this.owner = orderResultCallback;
    }

    @Override
    public void resultDialog(boolean z, String str) {
    }
}
