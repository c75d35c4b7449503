/*
 * Applies setViewTable once the PIN check succeeds, using the switch state captured before the
 * change.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class ThirdSettingResultCallback implements CloudApi.ResultCallback {

    final ThirdSettingPinSubmitCallback owner;

    ThirdSettingResultCallback(ThirdSettingPinSubmitCallback owner) {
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
            AppPreferences.setViewTable(true);
        } else {
            AppPreferences.setViewTable(false);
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
