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
    SwitchPreference switchPreference;

    RemoteCancelPinListener(SettingsActivityManager manager){
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(final Preference preference, final Object newValue){

        // Reads the switch state before the change is applied, rather than newValue, and passes it
        // with the user id to the PIN callback; returning false keeps the switch until the PIN
        // check succeeds.
        switchPreference = (SwitchPreference) preference;
        final boolean flag = switchPreference.isChecked();

        String userID = String.valueOf(LicenseManager.getInstance().getLicense().getId());

        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(), new FifthSettingPinSubmitCallback(this, userID, flag));

        return false;
    }
}
