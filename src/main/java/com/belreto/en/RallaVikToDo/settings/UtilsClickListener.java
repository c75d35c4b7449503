/*
 * Click handler that calls AppUtils.open with the settings activity and returns true to mark the
 * click as handled.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

class UtilsClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager manager;

    UtilsClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        AppUtils.open(manager.getActivity());

        return true;
    }
}
