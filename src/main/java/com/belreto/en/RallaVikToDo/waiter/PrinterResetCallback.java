package com.belreto.en.RallaVikToDo.waiter;

import app.drawable.ScannerManager;

/**
 * Logs the result and clears the reservation's scanning flag; errors are
 * ignored.
 */
class PrinterResetCallback implements ScannerManager.ScanCallback {

    final PagoReservacion reservation;

    PrinterResetCallback(PagoReservacion reservation) {
        this.reservation = reservation;
    }

    @Override
    public void processFinish(String result) {
        // The scanning flag is cleared only on success; on an error it stays set.
        reservation.writeLog(result);
        reservation.scanning = false;
    }

    @Override
    public void processError(String error) {}
}
