/*
 * Thread that, when started, asks the CloudApi singleton for a token, passing false, away from the
 * main thread.
 */
package com.belreto.en.RallaVikToDo.montos;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class SyncThread extends Thread {
    final AddMoneyToContact activity;

    SyncThread(AddMoneyToContact activity) {
        this.activity = activity;
    }

    public void run() {
        CloudApi.getInstance().getToken(false);
    }
}
