package com.belreto.en.RallaVikToDo.placestpv;

import app.drawable.ScannerManager;

/**
 * Second step of the wallet chain. On success it continues the operation. On error it only
 * disconnects and does not stop the scan.
 */
class PagoReservacionPrintCallback implements ScannerManager.ScanCallback{
    final PagoReservacionLandCallback parent;
    PagoReservacionPrintCallback(PagoReservacionLandCallback parent){
        this.parent = parent;
    }
    @Override
    public void processError(String error) {
        parent.activity.writeLog(error);
        parent.activity.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        parent.activity.writeLog(result);
        parent.activity.bsdWallet.scan(new PrintFinishCallback(this));
    }
}
