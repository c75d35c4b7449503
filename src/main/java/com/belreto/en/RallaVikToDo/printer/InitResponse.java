/*
 * First callback of the connection chain. Once BSDn900Wallet initialization succeeds, it asks the
 * wallet singleton to connect the device. It hands ConnectDeviceResponse a reference back so that
 * class can reach ConnectTask's callback.
 */
package com.belreto.en.RallaVikToDo.printer;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

/**
 * Callback handler for device initialization response.
 */
class InitResponse implements BSDn900Wallet.AsyncResponse {
    final ConnectTask task;

    InitResponse(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void processFinish(String status) {
        PrinterManager.writeLog("connectDevice - Init Success");
        BSDn900Wallet instance = BSDn900Wallet.getInstance();
        instance.connectDevice(new ConnectDeviceResponse(this));
    }

    @Override
    public void processError(String info) {
        // Only logged; no connect is attempted, so connected stays false.
        PrinterManager.writeLog("connectDevice - Init Error - " + info);
    }

    @Override
    public void dukptResponse(DukptResponse dukptResponse) {
    }

    @Override
    public void writeLog(String info) {
    }
}
