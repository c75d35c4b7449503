/*
 * Callback for BSDn900Wallet asynchronous operations on the home tab: when an operation finishes,
 * it gets the wallet singleton and connects the device, passing replies to WalletResponseHandler.
 * The log, error and DUKPT callbacks do nothing.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class WalletTabResponseHandler implements BSDn900Wallet.AsyncResponse {
    final HomeTabActivity activity;

    WalletTabResponseHandler(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void writeLog(String text) {
    }

    @Override
    public void processFinish(String output) {
        BSDn900Wallet wallet = BSDn900Wallet.getInstance();
        wallet.connectDevice(new WalletResponseHandler(this));
    }

    @Override
    public void processError(String error) {
    }

    @Override
    public void dukptResponse(DukptResponse response) {
    }
}
