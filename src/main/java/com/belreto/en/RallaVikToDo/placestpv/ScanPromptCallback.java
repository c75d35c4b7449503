/*
 * Handles the QR prompt shown after a table change with scan target 3. If the user accepts, it
 * sets pending and starts a scan, so PrinterResultTask prints that scan's text instead of reading
 * it as a payment code.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class ScanPromptCallback implements AppUtils2.ResultCallback {
    final OrderSaveCallback holder;

    ScanPromptCallback(OrderSaveCallback orderSaveCallback) {
        this.holder = orderSaveCallback;
    }

    @Override
    public void resultDialog(boolean success, String url) {
        if (success) {
            holder.activity.pending = true;
            holder.activity.startScan();
        }
    }
}
