/*
 * Starts the PIN check for the payment-QR switch. It records the switch state as it was before the
 * tap, takes the licensed account id as the key, and opens the PIN dialog.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import app.license.manager.LicenseManager;

class SettingPinChangeListener implements Preference.OnPreferenceChangeListener{
    final SettingsActivityManager manager;
    SwitchPreference switchPreference;

    SettingPinChangeListener(SettingsActivityManager manager) {
        this.manager = manager;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        switchPreference = (SwitchPreference) preference;
        final boolean enabled = switchPreference.isChecked();
        String key = String.valueOf(LicenseManager.getInstance().getLicense().getId());
        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(),
                new SettingPinSubmitCallback(this, key, enabled));
        // Returning false keeps the switch as it is; AppPreferences changes only later, when the
        // PIN check succeeds.
        return false;
    }
}
