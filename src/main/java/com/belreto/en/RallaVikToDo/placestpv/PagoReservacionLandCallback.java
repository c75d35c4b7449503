/*
 * First step of the wallet scan chain: on success it logs the result and starts the scan head with
 * the next-step callback; on error it logs and disconnects the device.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import app.drawable.ScannerManager;

class PagoReservacionLandCallback implements ScannerManager.ScanCallback{
    final PagoReservacionLand activity;
    PagoReservacionLandCallback(PagoReservacionLand activity){
        this.activity = activity;
    }

    @Override
    public void processError(String error) {
        activity.writeLog(error);
        activity.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        activity.writeLog(result);
        activity.bsdWallet.initScanHead(new PagoReservacionPrintCallback(this));
    }
}
