/*
 * Saves the entry-exit setting when a switch is flipped. Android calls onPreferenceChange before
 * it stores newValue, so isChecked still reads the state from before the tap.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

class SwitchToggleListener implements Preference.OnPreferenceChangeListener {

    final SettingsActivityManager manager;
    final SwitchPreference preference;

    SwitchToggleListener(SettingsActivityManager manager, SwitchPreference preference) {
        this.manager = manager;
        this.preference = preference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The held switch and AppPreferences both receive that same state. Returning true lets
        // Android then apply newValue.
        SwitchPreference switchPreference = (SwitchPreference) preference;
        if (!switchPreference.isChecked()) {
            this.preference.setChecked(false);
            AppPreferences.setEntryExit(false);
        } else {
            this.preference.setChecked(true);
            AppPreferences.setEntryExit(true);
        }
        return true;
    }
}
