package com.belreto.en.RallaVikToDo.montos;

/**
 * Single-step device callback: records the result or logs the error, then always disconnects.
 */
class DeviceCallback implements c.b.b.g_2.a_2 {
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
