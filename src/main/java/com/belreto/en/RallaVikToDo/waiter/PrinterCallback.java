/*
 * Scan callback that reports through the activity reached via host.owner. An error goes to
 * writeLog and a finished buffer to writeResult. In both cases scanning is stopped and the device
 * disconnected, in that order.
 */
package com.belreto.en.RallaVikToDo.waiter;

import app.drawable.ScannerManager;

class PrinterCallback implements ScannerManager.ScanCallback {

    final PrinterResultHandler host;

    PrinterCallback(PrinterResultHandler host) {
        this.host = host;
    }

    @Override
    public void processError(String errorMsg) {
        host.owner.reservation.writeLog(errorMsg);
        host.owner.reservation.scanner.stopScan(null);
        host.owner.reservation.disconnectDevice();
    }

    @Override
    public void processFinish(String outBuffer) {
        host.owner.reservation.writeResult(outBuffer);
        host.owner.reservation.scanner.stopScan(null);
        host.owner.reservation.disconnectDevice();
    }
}
