/*
 * Scanner callback that sends an error to the activity's writeLog or a finished result to
 * writeResult. In both cases it then disconnects the device.
 */
package com.belreto.en.RallaVikToDo.placestpv;

class ReservationScanStopCallback implements app.drawable.ScannerManager.ScanCallback {
    final PagoReservacionLand activity;

    ReservationScanStopCallback(PagoReservacionLand activity) {
        this.activity = activity;
    }

    @Override
    public void processError(String result) {
        activity.writeLog(result);
        activity.disconnectDevice();
    }

    @Override
    public void processFinish(String result) {
        activity.writeResult(result);
        activity.disconnectDevice();
    }
}
