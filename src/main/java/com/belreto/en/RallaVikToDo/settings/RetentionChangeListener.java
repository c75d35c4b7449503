/*
 * Applies a new backup-over value: it writes the value into the fragment's backupOverOption list,
 * stores it as an integer and shows the chosen entry as the summary.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

class RetentionChangeListener implements Preference.OnPreferenceChangeListener {
    final BackupPreferenceFragment fragment;

    RetentionChangeListener(BackupPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        fragment.backupOverOption.setValue(newValue.toString());
        AppPreferences.setServerBackupOver(Integer.parseInt(newValue.toString()));

        preference.setSummary(fragment.backupOverOption.getEntry());
        // Returning false stops the framework from storing newValue again, since it is applied
        // above.
        return false;
    }

}
