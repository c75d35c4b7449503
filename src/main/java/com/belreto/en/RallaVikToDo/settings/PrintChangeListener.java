package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

/**
 * Stores the print-ticket switch as it is about to become.
 */
class PrintChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    PrintChangeListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setPrintTicket((Boolean) newValue);
        return true;
    }
}
