package com.belreto.en.RallaVikToDo.settings;

import android.content.Intent;
import android.preference.Preference;

/**
 * The "depuration" entry opens the screen that purges local data, cache and history.
 */
class DepurationClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager manager;

    DepurationClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        manager.startActivity(new Intent(manager.getActivity(), SettingsCleanDataActivity.class));
        return true;
    }
}
