/*
 * Carries the account key and the switch state from before the change, from
 * FourthSettingPinChangeListener to the PIN dialog. On submit it sends the PIN to
 * CloudApi.loginWithPin with a FourthSettingResultCallback, which reads enabled back from here.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class FourthSettingPinSubmitCallback implements UtilActivity.ActivityIdListener {

    final FourthSettingPinChangeListener owner;
    final String key;
    final boolean enabled;

    FourthSettingPinSubmitCallback(FourthSettingPinChangeListener owner, String key, boolean enabled) {
        this.owner = owner;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public void onActivityId(@NotNull String pin) {
        PinRequest pinRequest = new PinRequest(pin);
        CloudApi cloudApi = CloudApi.getInstance();
        cloudApi.loginWithPin(key, pinRequest, new FourthSettingResultCallback(this));
    }
}
