/*
 * Passes one long to CloudApi.getProductsByCategory on a separate thread;
 * PaymentService.removeByDate starts it.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class LongRequestThread extends Thread {

    final long date;

    LongRequestThread(long date) {
        super();
        this.date = date;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getProductsByCategory(date);
    }
}
