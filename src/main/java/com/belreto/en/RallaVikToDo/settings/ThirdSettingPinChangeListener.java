/*
 * Starts the PIN check behind the setViewTable switch. It records the switch state from before the
 * tap, uses the licensed account id as the key, and opens the PIN dialog with a
 * ThirdSettingPinSubmitCallback.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import app.license.manager.LicenseManager;

class ThirdSettingPinChangeListener implements Preference.OnPreferenceChangeListener{
    final SettingsActivityManager manager;
    SwitchPreference switchPreference;

    ThirdSettingPinChangeListener(SettingsActivityManager mgr) {
        this.manager = mgr;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        switchPreference = (SwitchPreference) preference;
        final boolean enabled = switchPreference.isChecked();
        String key = String.valueOf(LicenseManager.getInstance().getLicense().getId());
        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(),
                new ThirdSettingPinSubmitCallback(this, key, enabled));
        // Returning false keeps the switch as it is; the stored value changes only after a
        // successful PIN check.
        return false;
    }
}
