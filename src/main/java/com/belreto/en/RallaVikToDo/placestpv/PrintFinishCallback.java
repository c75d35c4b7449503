/*
 * Final step of the wallet chain: on both success and failure it stops the scan and then
 * disconnects the device.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import app.drawable.ScannerManager;

class PrintFinishCallback implements ScannerManager.ScanCallback{
    final PagoReservacionPrintCallback parent;
    PrintFinishCallback(PagoReservacionPrintCallback parent){
        this.parent = parent;
    }
    @Override
    public void processError(String error) {
        parent.parent.activity.writeLog(error);
        parent.parent.activity.bsdWallet.stopScan(null);
        parent.parent.activity.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        // Success writes the result with writeResult, while a failure only logs the error.
        parent.parent.activity.writeResult(result);
        parent.parent.activity.bsdWallet.stopScan(null);
        parent.parent.activity.disconnectDevice();
    }
}
