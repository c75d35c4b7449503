/*
 * Applies the payment-QR setting once the PIN check succeeds, using the switch state captured
 * before the change.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class SettingResultCallback implements CloudApi.ResultCallback {

    final SettingPinSubmitCallback owner;

    SettingResultCallback(SettingPinSubmitCallback owner) {
        this.owner = owner;
    }

    /**
     * Invoked when the query to validate PIN is successful
     */
    @Override
    public void onFinished(Object result) {
        // enabled holds the state from before the tap, so its inverse is stored. A switch that was
        // off when tapped saves true.
        if (!owner.enabled) {
            AppPreferences.setPaymentQr(true);
        } else {
            AppPreferences.setPaymentQr(false);
        }
        owner.owner.switchPreference.setChecked(!owner.enabled);
    }

    /**
     * Invoked when the query to validate PIN fails
     */
    @Override
    public void onFailed(String reason) {

    }
}
