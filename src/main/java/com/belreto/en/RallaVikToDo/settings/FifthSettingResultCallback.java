/*
 * Applies the remote-cancel permission (setPermisoPrintEnabled) once the PIN check succeeds, using the switch state captured before the
 * change.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class FifthSettingResultCallback implements CloudApi.ResultCallback {

    final FifthSettingPinSubmitCallback owner;

    FifthSettingResultCallback(FifthSettingPinSubmitCallback owner) {
        this.owner = owner;
    }

    /**
     * Invoked when the query to validate PIN is successful
     */
    @Override
    public void onFinished(Object result) {
        // enabled is the state from before the tap, so its inverse is stored. A switch that was
        // off when tapped saves true.
        if (!owner.enabled) {
            AppPreferences.setPermisoPrintEnabled(true);
        } else {
            AppPreferences.setPermisoPrintEnabled(false);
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
