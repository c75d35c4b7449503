package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

/**
 * The sign-off entry asks for the session PIN; PinSubmitListener then sends it to the sign-off call.
 */
class SignOffClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager manager;

    SignOffClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(), new PinSubmitListener(this));
        return true;
    }
}
