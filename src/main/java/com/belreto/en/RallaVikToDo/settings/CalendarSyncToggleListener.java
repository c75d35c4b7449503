/*
 * Turns calendar sync on or off from a switch. When it is turned on, the listener also sends a
 * PROVIDER_CHANGED broadcast aimed at CalendarChangedReceiver, so that receiver runs at once.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.calendar.gmail.CalendarChangedReceiver;

import common.internal.logging.Logger2;

class CalendarSyncToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    CalendarSyncToggleListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        SwitchPreference switchPreference = (SwitchPreference) preference;
        // The change listener runs before the switch stores its new value, so isChecked still
        // returns the old state, and false here means sync is being turned on.
        boolean checked = switchPreference.isChecked();


        if (!checked) {
            AppPreferences.setGmail(true);

            Intent intent = new Intent(manager.getActivity(),
                    CalendarChangedReceiver.class);
            intent.setAction("android.intent.action.PROVIDER_CHANGED");
            manager.getActivity().sendBroadcast(intent);

        } else {
            AppPreferences.setGmail(false);

        }

        // Logs the new state beside the stored flag so the two can be compared.
        Logger2.info("Valor " + !checked + " - " + AppPreferences.isGmail());
        return true;

    }


}
