/*
 * Stores the Gmail reminder setting as the inverse of the switch's current state, because the
 * change listener fires before the switch takes its new value. It then logs the new value beside
 * the stored one.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;

import common.internal.logging.Logger2;

class GmailReminderToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    GmailReminderToggleListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        SwitchPreference switchPreference = (SwitchPreference) preference;
        boolean checked = switchPreference.isChecked();


        if (!checked) {
            AppPreferences.setGmailReminder(true);


        } else {
            AppPreferences.setGmailReminder(false);

        }

        Logger2.info("gmailReminder " + !checked + " - " + AppPreferences.isGmailReminder());
        // Returning true lets the switch keep its new value.
        return true;

    }


}
