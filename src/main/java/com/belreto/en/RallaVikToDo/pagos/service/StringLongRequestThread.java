/*
 * Calls CloudApi.getSubCategories with a key and a date on a separate thread;
 * PaymentService.sendWithDate starts it.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class StringLongRequestThread extends Thread {

    final String key;
    final long date;

    StringLongRequestThread(String key, long date) {
        super();
        this.key = key;
        this.date = date;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getSubCategories(key, date);
    }
}
