/*
 * Starts the PIN check behind the setPermisoPrint switch. It records the switch state from before
 * the tap, uses the licensed account id as the key, and opens the PIN dialog with a
 * FourthSettingPinSubmitCallback.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import app.license.manager.LicenseManager;

class FourthSettingPinChangeListener implements Preference.OnPreferenceChangeListener{
    final SettingsActivityManager manager;
    SwitchPreference switchPreference;

    FourthSettingPinChangeListener(SettingsActivityManager mgr) {
        this.manager = mgr;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        switchPreference = (SwitchPreference) preference;
        final boolean enabled = switchPreference.isChecked();
        String key = String.valueOf(LicenseManager.getInstance().getLicense().getId());
        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(),
                new FourthSettingPinSubmitCallback(this, key, enabled));
        // Returning false keeps the switch as it is; setPermisoPrint is written only later, when
        // the PIN check succeeds.
        return false;
    }
}
