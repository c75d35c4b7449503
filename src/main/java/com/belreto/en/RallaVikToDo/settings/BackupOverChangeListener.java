package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

/**
 * Stores the chosen value of the backupOverPref list and shows the chosen entry as its summary.
 */
class BackupOverChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    BackupOverChangeListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        manager.backupOverPref.setValue(newValue.toString());
        preference.setSummary(manager.backupOverPref.getEntry());
        AppPreferences.setServerBackupOver(Integer.parseInt(newValue.toString()));
        return true;
    }
}
