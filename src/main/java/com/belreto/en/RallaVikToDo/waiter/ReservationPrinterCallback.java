package com.belreto.en.RallaVikToDo.waiter;

import app.drawable.ScannerManager;

/**
 * Callback for the printer connection used in the reservation flow; on
 * success continues with the scan-head init handled by
 * {@link PrinterResultHandler}.
 *
 * @see ScannerManager.ScanCallback
 */
class ReservationPrinterCallback implements ScannerManager.ScanCallback {

    final PagoReservacion reservation;

    ReservationPrinterCallback(PagoReservacion reservation) {
        this.reservation = reservation;
    }

    @Override
    public void processFinish(String result) {
        // Step one of the chain: connect, then init the scan head through PrinterResultHandler, then
        // scan.
        reservation.writeLog(result);
        reservation.scanner.initScanHead(new PrinterResultHandler(this));
    }

    @Override
    public void processError(String error) {
        // A connect failure is logged and the device is disconnected, which ends the chain.
        reservation.writeLog(error);
        reservation.disconnectDevice();
    }
}
