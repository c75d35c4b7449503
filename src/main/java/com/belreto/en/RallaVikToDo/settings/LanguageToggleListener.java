/*
 * Handles the language switch by setting the companion switch, changing the app language and
 * storing a flag. Turning it on selects en and turning it off selects es_MX, the opposite mapping
 * to LanguageSwitchListener.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import common.internal.logging.Logger2;

class LanguageToggleListener implements Preference.OnPreferenceChangeListener {
    final SwitchPreference switchPref;
    final SettingsActivityManager manager;

    LanguageToggleListener(SettingsActivityManager manager, SwitchPreference switchPref) {
        this.manager = manager;
        this.switchPref = switchPref;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        SwitchPreference switchPreference = (SwitchPreference) preference;
        // The listener fires before the switch saves its new value, so checked is the old state.
        boolean checked = switchPreference.isChecked();

        if (!checked) {
            switchPref.setChecked(false);
            manager.changeLanguage("en");
            AppPreferences.setLanguage(false);

        } else {
            switchPref.setChecked(true);
            manager.changeLanguage("es_MX");
            AppPreferences.setLanguage(true);

        }

        AppPreferences.setLanguage(checked);
        Logger2.debug("Idioma: " + checked);
        // Returning true lets the switch keep the new value.
        return true;

    }


}
