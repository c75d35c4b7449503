/*
 * Runs CloudApi's getToken with one boolean on its own thread, so the caller does not wait for it.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class BooleanRequestThread extends Thread {

    final boolean flag;

    BooleanRequestThread(boolean flag) {
        super();
        this.flag = flag;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getToken(flag);
    }
}
