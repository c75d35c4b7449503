/*
 * Last stage of the connection chain started by ConnectTask and InitResponse. It reports whether
 * the wallet device connected. On success it releases PrinterManager.waitForConnection and
 * notifies the waiting callback.
 */
package com.belreto.en.RallaVikToDo.printer;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

/**
 * Callback handler for device connection response.
 */
class ConnectDeviceResponse implements BSDn900Wallet.AsyncResponse {
    final InitResponse parent;

    ConnectDeviceResponse(InitResponse parent) {
        this.parent = parent;
    }

    @Override
    public void processFinish(String status) {
        PrinterManager.writeLog("connectDevice - Connect Device Success");
        // Setting this volatile flag ends the 100 ms polling loop in waitForConnection;
        // processError leaves it false.
        PrinterManager.connected = true;
        if (parent.task.callback != null) {
            // The manager argument is null here, so callbacks must not rely on it;
            // PrinterCallbackWrapper uses its stored manager instead.
            parent.task.callback.onPrinterReady(null);
        }
    }

    @Override
    public void processError(String error) {
        PrinterManager.writeLog("connectDevice - Connect Device Error - " + error);
    }

    @Override
    public void dukptResponse(DukptResponse dukptResponse) {
    }

    @Override
    public void writeLog(String info) {
    }
}
