/*
 * Holds seven values captured at construction and, when started, passes them in the same order to
 * CloudApi.getPosPurchase on its own thread, so PaymentService.sendPurchase returns without
 * waiting for that call.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class PurchaseSendThread extends Thread {

    final int type;
    final String deviceId;
    final String userId;
    final String code;
    final String name;
    final String serial;
    final String detail;

    PurchaseSendThread(int type, String deviceId, String userId, String code, String name, String serial, String detail) {
        super();
        this.type = type;
        this.deviceId = deviceId;
        this.userId = userId;
        this.code = code;
        this.name = name;
        this.serial = serial;
        this.detail = detail;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getPosPurchase(type, deviceId, userId, code, name, serial, detail);
    }
}
