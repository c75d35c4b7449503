package com.belreto.en.RallaVikToDo.waiter;

import app.drawable.ScannerManager;

/**
 * Callback of the scan-head init started by {@link ReservationPrinterCallback};
 * on success starts the scan.
 *
 * @see ReservationPrinterCallback
 */
class PrinterResultHandler implements ScannerManager.ScanCallback {

    final ReservationPrinterCallback owner;

    PrinterResultHandler(ReservationPrinterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void processFinish(String result) {
        // The result is logged before the next step starts, and a success here goes on to start the
        // scan.
        owner.reservation.writeLog(result);
        owner.reservation.scanner.scan(new PrinterCallback(this));
    }

    @Override
    public void processError(String error) {
        // On an init failure the device is disconnected and the scan never starts.
        owner.reservation.writeLog(error);
        owner.reservation.disconnectDevice();
    }
}
