/*
 * Last step of the scanner chain started by ConnectCallback and ScanHeadCallback. Whether the scan
 * finishes or fails, it records the text, stops scanning and disconnects the device.
 */
package com.belreto.en.RallaVikToDo.montos;

class DisconnectCallback implements app.drawable.ScannerManager.ScanCallback {
    final ScanHeadCallback owner;

    DisconnectCallback(ScanHeadCallback callback) {
        this.owner = callback;
    }

    public void processFinish(String result) {
        // owner.owner is the ConnectCallback, whose activity field reaches the screen.
        this.owner.owner.activity.writeResult(result);
        this.owner.owner.activity.scanner.stopScan(null);
        this.owner.owner.activity.disconnectDevice();
    }

    public void processError(String error) {
        this.owner.owner.activity.writeLog(error);
        this.owner.owner.activity.scanner.stopScan(null);
        this.owner.owner.activity.disconnectDevice();
    }
}
