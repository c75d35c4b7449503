/*
 * Scan callback that logs a finished result and clears the activity's scanning flag; an error is
 * neither logged nor clears the flag.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import app.drawable.ScannerManager;

class PagoReservacionCloseCallback implements ScannerManager.ScanCallback{
    final PagoReservacionLand activity;
    PagoReservacionCloseCallback(PagoReservacionLand activity){
        this.activity = activity;
    }
    @Override
    public void processError(String error) {

    }

    @Override
    public void processFinish(String result) {
        activity.writeLog(result);
        activity.scanning = false;
    }
}
