/*
 * Runs CloudApi.deleteCardVault on its own thread with a key, the AliasPin and the current user's
 * ID.
 */
package com.belreto.en.RallaVikToDo.pagos.service;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.AliasPin;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

final class PaymentRequestThread extends Thread {

    final String key;
    final AliasPin request;

    PaymentRequestThread(String key, AliasPin request) {
        super();
        this.key = key;
        this.request = request;
    }

    @Override
    public void run() {
        // The user ID is read when the thread runs, not when it is built, so it reflects the
        // profile at that moment.
        String userId = ProfileManager.getInstance().getUser().getAccount().getUserId();
        CloudApi.getInstance().deleteCardVault(key, userId, request);
    }
}
