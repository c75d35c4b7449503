/*
 * Opens ChangeThemesActivity through the manager when the theme preference is clicked, and returns
 * true so the click counts as handled.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.content.Intent;
import android.preference.Preference;

import com.belreto.en.RallaVikToDo.temas.ChangeThemesActivity;

class ThemeClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager manager;

    ThemeClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        manager.startActivity(new Intent(manager.getActivity(), ChangeThemesActivity.class));

        return true;
    }
}
