/*
 * Handles a change to the remote-cancel switch by opening a PIN dialog for the licensed user.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import app.license.manager.LicenseManager;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

class RemoteCancelPinListener implements Preference.OnPreferenceChangeListener {
    private final SettingsActivityManager manager ;

    RemoteCancelPinListener(SettingsActivityManager manager){
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue){

        // Reads the switch state before the change is applied, rather than newValue, and passes it
        // with the user id to the PIN callback; returning true lets the switch change at once.
        final boolean flag = ((SwitchPreference) preference).isChecked();

        String userID = String.valueOf(LicenseManager.getInstance().getLicense().getId());

        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(), new FifthSettingPinSubmitCallback(this, userID, flag));

        return true;
    }
}
