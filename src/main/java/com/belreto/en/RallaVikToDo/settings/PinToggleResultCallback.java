/*
 * After a successful PIN login, stores the allow-kick flag as the inverse of the captured state
 * and sets the switch to match. For an old state of false, both become true; a failure changes
 * nothing.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class PinToggleResultCallback implements CloudApi.ResultCallback {
    final PinConfirmListener parent;

    PinToggleResultCallback(PinConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFinished(Object result) {
        if (!parent.checked) {
            AppPreferences.setAllowKick(true);
        } else {
            AppPreferences.setAllowKick(false);
        }
        parent.owner.switchPreference.setChecked(!parent.checked);
    }

    @Override
    public void onFailed(String message) {

    }
}
