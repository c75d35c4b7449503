/*
 * First step of the scanner chain. After connecting, it logs the result and starts the scan head
 * with ScanHeadCallback; on an error it logs and disconnects.
 */
package com.belreto.en.RallaVikToDo.montos;

class ConnectCallback implements app.drawable.ScannerManager.ScanCallback {
    final AddMoneyToContact activity;

    ConnectCallback(AddMoneyToContact activity) {
        this.activity = activity;
    }

    public void processFinish(String result) {
        this.activity.writeLog(result);
        this.activity.scanner.initScanHead(new ScanHeadCallback(this));
    }

    public void processError(String result) {
        this.activity.writeLog(result);
        this.activity.disconnectDevice();
    }
}
