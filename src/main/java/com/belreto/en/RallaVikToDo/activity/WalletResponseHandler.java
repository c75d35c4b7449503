/*
 * Wallet callback that, when processing finishes, copies the wallet singleton's n900Device into
 * the parent's activity and fetches the device's RF card module. The output string is not read,
 * and the DUKPT, log and error callbacks do nothing.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class WalletResponseHandler implements BSDn900Wallet.AsyncResponse {
    final WalletTabResponseHandler parent;

    WalletResponseHandler(WalletTabResponseHandler walletTabResponseHandler) {
        this.parent = walletTabResponseHandler;
    }

    @Override
    public void processFinish(String output) {
        this.parent.activity.n900Device = BSDn900Wallet.getInstance().n900Device;
        // Uses the device stored on the line above; a null device throws here.
        this.parent.activity.rfCardModule = this.parent.activity.n900Device.getRFCardModule();
    }

    @Override
    public void dukptResponse(DukptResponse response) {
    }

    @Override
    public void writeLog(String log) {
    }

    @Override
    public void processError(String err) {
    }
}
