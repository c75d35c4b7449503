/*
 * Applies setModeBixolon once the PIN check succeeds, using the switch state captured before the
 * change.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class SecondSettingResultCallback implements CloudApi.ResultCallback {

    final SecondSettingPinSubmitCallback owner;

    SecondSettingResultCallback(SecondSettingPinSubmitCallback owner) {
        this.owner = owner;
    }

    /**
     * Invoked when the query to validate PIN is successful
     */
    @Override
    public void onFinished(Object result) {
        // enabled is the state from before the tap, so its inverse is stored. A switch that was on
        // when tapped saves false.
        if (!owner.enabled) {
            AppPreferences.setModeBixolon(true);
        } else {
            AppPreferences.setModeBixolon(false);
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
