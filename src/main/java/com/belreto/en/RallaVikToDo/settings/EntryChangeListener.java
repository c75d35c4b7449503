package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

/**
 * The entry half of the entry/exit pair (SwitchToggleListener is the exit half): turning entry on
 * turns exit off and stores true, and the reverse. isChecked still reads the state before the tap.
 */
class EntryChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;
    final SwitchPreference exitPreference;

    EntryChangeListener(SettingsActivityManager manager, SwitchPreference exitPreference) {
        this.manager = manager;
        this.exitPreference = exitPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean entry = !((SwitchPreference) preference).isChecked();
        exitPreference.setChecked(!entry);
        AppPreferences.setEntryExit(entry);
        return true;
    }
}
