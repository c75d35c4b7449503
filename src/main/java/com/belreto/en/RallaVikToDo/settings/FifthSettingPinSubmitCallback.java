/*
 * Holds the owner, the account key and the captured switch state. On submit it sends the entered
 * PIN to CloudApi.loginWithPin with a FifthSettingResultCallback, which reads enabled from this
 * object to choose the stored setTypePedido value.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class FifthSettingPinSubmitCallback implements UtilActivity.ActivityIdListener {

    final RemoteCancelPinListener owner;
    final String key;
    final boolean enabled;

    FifthSettingPinSubmitCallback(RemoteCancelPinListener owner, String key, boolean enabled) {
        this.owner = owner;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public void onActivityId(@NotNull String pin) {
        PinRequest pinRequest = new PinRequest(pin);
        CloudApi cloudApi = CloudApi.getInstance();
        cloudApi.loginWithPin(key, pinRequest, new FifthSettingResultCallback(this));
    }
}
