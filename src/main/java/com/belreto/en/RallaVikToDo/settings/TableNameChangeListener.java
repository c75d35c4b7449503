package com.belreto.en.RallaVikToDo.settings;

import android.preference.EditTextPreference;
import android.preference.Preference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

/**
 * Stores the table name typed in the entry and shows it as the entry's summary.
 */
class TableNameChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;
    final EditTextPreference table;

    TableNameChangeListener(SettingsActivityManager manager, EditTextPreference table) {
        this.manager = manager;
        this.table = table;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setTableName(newValue.toString());
        table.setSummary(newValue.toString());
        return true;
    }
}
