/*
 * Carries the account key and the switch state from before the change, from
 * ThirdSettingPinChangeListener to the PIN dialog. On submit it sends the PIN to
 * CloudApi.loginWithPin with a ThirdSettingResultCallback, which reads enabled back from here.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class ThirdSettingPinSubmitCallback implements UtilActivity.ActivityIdListener {

    final ThirdSettingPinChangeListener owner;
    final String key;
    final boolean enabled;

    ThirdSettingPinSubmitCallback(ThirdSettingPinChangeListener owner, String key, boolean enabled) {
        this.owner = owner;
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public void onActivityId(@NotNull String pin) {
        PinRequest pinRequest = new PinRequest(pin);
        CloudApi cloudApi = CloudApi.getInstance();
        cloudApi.loginWithPin(key, pinRequest, new ThirdSettingResultCallback(this));
    }
}
