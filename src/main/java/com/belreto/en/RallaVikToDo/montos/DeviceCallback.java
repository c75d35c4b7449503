/*
 * Scanner callback that passes a finished result to the activity, or logs an error. In both cases
 * it then disconnects the device.
 */
package com.belreto.en.RallaVikToDo.montos;

class DeviceCallback implements app.drawable.ScannerManager.ScanCallback {
    final AddMoneyToContact activity;

    DeviceCallback(AddMoneyToContact activity) {
        this.activity = activity;
    }

    public void processFinish(String result) {
        this.activity.writeResult(result);
        this.activity.disconnectDevice();
    }

    public void processError(String result) {
        this.activity.writeLog(result);
        this.activity.disconnectDevice();
    }
}
