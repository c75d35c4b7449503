/*
 * Handles the language switch by setting the companion switch, changing the app language through
 * the manager and storing a language flag. Turning the switch on selects es_MX, which is the
 * reverse of LanguageToggleListener.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import common.internal.logging.Logger2;

/**
 * Language switch listener; switches the locale to es_MX or en and stores the inverse of the old
 * state.
 */
class LanguageSwitchListener implements Preference.OnPreferenceChangeListener {
    final SwitchPreference switchPref;
    final SettingsActivityManager manager;

    LanguageSwitchListener(SettingsActivityManager manager, SwitchPreference switchPref) {
        this.manager = manager;
        this.switchPref = switchPref;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        SwitchPreference switchPreference = (SwitchPreference) preference;
        // isChecked still holds the old state here, so false means the switch is being turned on.
        boolean checked = switchPreference.isChecked();

        if (!checked) {
            switchPref.setChecked(false);
            manager.changeLanguage("es_MX");
            AppPreferences.setLanguage(true);

        } else {
            switchPref.setChecked(true);
            manager.changeLanguage("en");
            AppPreferences.setLanguage(false);

        }

        Logger2.debug("Idioma: " + checked);
        return true;

    }


}
