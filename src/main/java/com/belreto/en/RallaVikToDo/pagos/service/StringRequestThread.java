/*
 * Calls CloudApi.getIdCategories with one string on a separate thread, as started by
 * PaymentService.sendCancel.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class StringRequestThread extends Thread {

    final String value;

    StringRequestThread(String value) {
        super();
        this.value = value;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getIdCategories(value);
    }
}
