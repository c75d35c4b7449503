package com.belreto.en.RallaVikToDo.utils;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Runs the cloud API's open-door-by-PIN call on a separate thread, with the device and the PIN
 * captured at construction.
 */
final class NetworkCallThread extends Thread {

    final String deviceJid, pin;

    NetworkCallThread(String deviceJid, String pin) {
        this.deviceJid = deviceJid;
        this.pin = pin;
    }

    @Override
    public void run() {
        CloudApi.getInstance().openDoorByPin(deviceJid, pin);
    }
}
