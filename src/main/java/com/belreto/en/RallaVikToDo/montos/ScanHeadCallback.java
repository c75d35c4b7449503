/*
 * Middle step of the scanner chain. Once the scan head is ready, it logs the result and starts a
 * scan that reports to DisconnectCallback; on an error it logs and disconnects.
 */
package com.belreto.en.RallaVikToDo.montos;

class ScanHeadCallback implements app.drawable.ScannerManager.ScanCallback {
    final ConnectCallback owner;

    ScanHeadCallback(ConnectCallback callback) {
        this.owner = callback;
    }

    public void processFinish(String result) {
        this.owner.activity.writeLog(result);
        this.owner.activity.scanner.scan(new DisconnectCallback(this));
    }

    public void processError(String error) {
        this.owner.activity.writeLog(error);
        this.owner.activity.disconnectDevice();
    }
}
