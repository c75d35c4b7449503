/*
 * Scanner callback that logs an error or records a finished result on the reservation screen. It
 * disconnects the device in both cases, so every scan outcome ends the connection.
 */
package com.belreto.en.RallaVikToDo.waiter;

class ReservationDeviceCallback implements app.drawable.ScannerManager.ScanCallback {

    final PagoReservacion reservation;

    public void processError(String s) {
        reservation.writeLog(s);
        reservation.disconnectDevice();
    }

    public void processFinish(String s) {
        reservation.writeResult(s);
        reservation.disconnectDevice();
    }

    ReservationDeviceCallback(PagoReservacion pagoreservacion) {
        reservation = pagoreservacion;
    }
}
