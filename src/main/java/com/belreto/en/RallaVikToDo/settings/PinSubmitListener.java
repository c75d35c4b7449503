/*
 * Receives the PIN from the dialog and passes the raw string to the sign-off request, and
 * ErrorToastCallback handles the result.
 */
package com.belreto.en.RallaVikToDo.settings;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class PinSubmitListener implements UtilActivity.ActivityIdListener {
    final SignOffClickListener fragment;

    PinSubmitListener(SignOffClickListener preferenceFragment) {
        this.fragment = preferenceFragment;
    }

    @Override
    public void onActivityId(@NotNull String pinRaw) {
        CloudApi.getInstance().signOff(pinRaw, new ErrorToastCallback(this));
    }
}
