package com.belreto.en.RallaVikToDo.waiter;

import app.drawable.ScannerManager;

/**
 * Callback of the reset step started by {@link ReservationPrinterCallback};
 * on success continues with opening the cash drawer.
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
        // The result is logged before the next step starts, and a success here goes on to open the
        // cash drawer.
        owner.reservation.writeLog(result);
        owner.reservation.scannerManager.openCashDrawer(new PrinterCallback(this));
    }

    @Override
    public void processError(String error) {
        // On a reset failure the device is disconnected and the cash drawer is never opened.
        owner.reservation.writeLog(error);
        owner.reservation.disconnectDevice();
    }
}
