/*
 * Runs the cloud API's open-door-by-QR call on a separate thread, passing the three strings
 * captured at construction in the same order.
 */
package com.belreto.en.RallaVikToDo.utils;

import com.belreto.en.RallaVikToDo.network.CloudApi;

public final class RequestThread extends Thread {

    final String firstValue, secondValue, thirdValue;

    RequestThread(
    final String firstValue,
    final String secondValue, final String thirdValue) {

        this.firstValue = firstValue;

        this.secondValue = secondValue;

        this.thirdValue = thirdValue;
    }

    @Override
    public void run() {
        CloudApi.getInstance().openDoorByQr(firstValue, secondValue, thirdValue);
    }
}
