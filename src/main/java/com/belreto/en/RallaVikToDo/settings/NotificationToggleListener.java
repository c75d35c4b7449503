/*
 * Stores the Outlook reminder setting as the inverse of the switch's current state, because the
 * change listener runs before the switch saves its new value. It returns true so the switch keeps
 * that value.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

class NotificationToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    NotificationToggleListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        SwitchPreference switchPreference = (SwitchPreference) preference;
        boolean checked = switchPreference.isChecked();

        if (!checked) {
            AppPreferences.setOutlookReminder(true);

        } else {
            AppPreferences.setOutlookReminder(false);

        }
        return true;

    }
}
