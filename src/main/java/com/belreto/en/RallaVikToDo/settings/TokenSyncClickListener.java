/*
 * Re-syncs the push token when its preference is tapped, then shows a confirmation toast through
 * the settings manager. Returning true marks the click as handled.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.push.PushManager;

class TokenSyncClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivityManager manager;

    TokenSyncClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        PushManager.Companion.updateTokenForsake();
        manager.showToast("Token sincronizado");
        return true;
    }
}
