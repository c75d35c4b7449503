package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

/**
 * Stores the chosen value of the backupOptionPref list and shows the chosen entry as its summary.
 */
class BackupOptionChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    BackupOptionChangeListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        manager.backupOptionPref.setValue(newValue.toString());
        preference.setSummary(manager.backupOptionPref.getEntry());
        AppPreferences.setServerBackup(Integer.parseInt(newValue.toString()));
        return true;
    }
}
