package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.StatusPay;

/**
 * Requests the status of the fragment's current payment (payStatus) with the given token and the
 * payment vault's client id.
 */
class PayStatusSendRunnable implements Runnable {
    final BottomsheetdialogFragment fragment;
    final String token;
    final StatusPay payStatus;

    PayStatusSendRunnable(BottomsheetdialogFragment fragment, String token, StatusPay payStatus) {
        this.fragment = fragment;
        this.token = token;
        this.payStatus = payStatus;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getStatusPay(token, fragment.vaultConfig.getVaultValue0(), payStatus);
    }
}
