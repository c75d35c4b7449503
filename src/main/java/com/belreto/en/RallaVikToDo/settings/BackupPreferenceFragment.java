/*
 * Builds the backup settings screen from the pref_backup XML and fills two list preferences with
 * localized labels and numeric string values. When nothing is stored yet, it seeds them from
 * AppPreferences. Later changes go to IntervalChangeListener and RetentionChangeListener.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.cams.R;

public class BackupPreferenceFragment extends PreferenceFragment {
    ListPreference backupOption;
    ListPreference backupOverOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_backup);
        String[] t = {getString(R.string.UseNever), getString(R.string.UseTapBackUp), getString(R.string.UseDaily), getString(R.string.UseWeekly), getString(R.string.UseMonthly)};
        // Values match the labels above by position: "1" is UseNever and "5" is UseMonthly.
        String[] v = {"1", "2", "3", "4", "5"};
        String[] t2 = {getString(R.string.UseWifiOnly), getString(R.string.UseWifiOrCellular)};
        String[] v2 = {"1", "2"};
        backupOption = (ListPreference) findPreference("backup_option");
        backupOption.setEntries(t);
        backupOption.setEntryValues(v);
        backupOverOption = (ListPreference) findPreference("backup_over_option");
        backupOverOption.setEntries(t2);
        backupOverOption.setEntryValues(v2);
        // The list is seeded from AppPreferences only when it has no stored value. For example,
        // getServerBackup() returning 3 gives "3", then index 2, which selects the UseDaily label.
        if (backupOption.getValue() == null) {
            String backupPeriode = String.valueOf(AppPreferences.getServerBackup());
            backupOption.setValueIndex(backupOption.findIndexOfValue(backupPeriode));
        }
        // The summary shows the selected label, so it must run after any seeding above.
        backupOption.setSummary(backupOption.getEntry());
        backupOption.setOnPreferenceChangeListener(new IntervalChangeListener(this));
        if (backupOverOption.getValue() == null) {
            String backupOverWhich = String.valueOf(AppPreferences.getServerBackupOver());
            backupOverOption.setValueIndex(backupOverOption.findIndexOfValue(backupOverWhich));
        }
        backupOverOption.setSummary(backupOverOption.getEntry());
        backupOverOption.setOnPreferenceChangeListener(new RetentionChangeListener(this));
    }
}
