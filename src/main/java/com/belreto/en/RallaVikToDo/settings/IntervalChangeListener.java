/*
 * Applies a new backup interval: it writes the value into the fragment's backupOption list, stores
 * it as an integer and shows that entry as the summary.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

class IntervalChangeListener implements Preference.OnPreferenceChangeListener {
    final BackupPreferenceFragment fragment;

    IntervalChangeListener(BackupPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        fragment.backupOption.setValue(newValue.toString());
        AppPreferences.setServerBackup(Integer.parseInt(newValue.toString()));

        preference.setSummary(fragment.backupOption.getEntry());
        // Returning false stops the framework from storing newValue itself, since the value is
        // applied above.
        return false;
    }

}
