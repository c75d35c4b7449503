/*
 * Stores the group-order setting when a switch is flipped. It writes the inverse of isChecked,
 * which still holds the state from before the change, so the saved flag matches the switch's new
 * position.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

class FlagToggleListener implements Preference.OnPreferenceChangeListener {

    final SettingsActivityManager manager;

    FlagToggleListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SwitchPreference switchPreference = (SwitchPreference) preference;
        if (!switchPreference.isChecked())
            AppPreferences.setGroupOrder(true);
        else {
            AppPreferences.setGroupOrder(false);
        }
        return true;
    }
}
