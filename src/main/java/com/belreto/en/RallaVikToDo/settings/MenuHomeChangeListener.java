package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

/**
 * Stores the menu-home switch as it is about to become.
 */
class MenuHomeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    MenuHomeChangeListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        AppPreferences.setMenuHome((Boolean) newValue);
        return true;
    }
}
