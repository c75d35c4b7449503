/*
 * Handles the Outlook switch: turning it on opens the LoginOutlook screen, and turning it off
 * signs out through LoginOutlook. In both cases the stored Outlook flag is set to false and the
 * switch is forced off.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.calendar.outlook.LoginOutlook;

class OutlookLoginToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;
    final SwitchPreference preference;

    OutlookLoginToggleListener(SettingsActivityManager manager, SwitchPreference recuPre) {
        this.manager = manager;
        this.preference = recuPre;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        SwitchPreference switchPreference = (SwitchPreference) preference;
        boolean checked = switchPreference.isChecked();


        if (!checked) {
            AppPreferences.setOutlook(false);
            manager.startActivity(new Intent(manager.getActivity(), LoginOutlook.class));

        } else {
            AppPreferences.setOutlook(false);
            LoginOutlook.signOut(manager.getActivity(), false);

        }

        this.preference.setChecked(false);
        // Returning false keeps the framework from applying newValue, so the switch stays off
        // after this call.
        return false;
    }
}
