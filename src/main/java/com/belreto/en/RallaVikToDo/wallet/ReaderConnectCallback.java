/*
 * Logs every message from the wallet call it is handed to and, once that call finishes, asks the
 * wallet to connect to the device with a ReaderConnectedCallback. Errors are only logged, so the
 * connect step is not started after a failure.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class ReaderConnectCallback implements BSDn900Wallet.AsyncResponse {
    @Override
    public void dukptResponse(DukptResponse response) {

    }

    @Override
    public void writeLog(String info) {
        activity.log(info);

    }

    @Override
    public void processFinish(String output) {
        activity.log(output);
        BSDn900Wallet wallet = BSDn900Wallet.getInstance();
        wallet.connectDevice(new ReaderConnectedCallback(this));
    }

    @Override
    public void processError(String error) {
        activity.log(error);
    }
    final ReaderActivity activity;



    ReaderConnectCallback(ReaderActivity param0)
    {
        
        activity = param0;
        
    }
}
