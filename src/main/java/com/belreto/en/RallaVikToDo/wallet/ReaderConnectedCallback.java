/*
 * After the device connection finishes, copies the wallet's n900Device onto the activity and takes
 * its RF card module, which the card read task uses for authentication and block reads. Errors and
 * log lines are ignored, leaving those activity fields as they were.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class ReaderConnectedCallback implements BSDn900Wallet.AsyncResponse {
    @Override
    public void dukptResponse(DukptResponse response) {

    }

    @Override
    public void writeLog(String info) {


    }

    @Override
    public void processFinish(String output) {
        owner.activity.device =  BSDn900Wallet.getInstance().n900Device;
        owner.activity.cardModule = owner.activity.device.getRFCardModule();
    }

    @Override
    public void processError(String error) {

    }
    final ReaderConnectCallback owner;



    ReaderConnectedCallback(ReaderConnectCallback param0)
    {
        
        owner = param0;
        
    }
}
