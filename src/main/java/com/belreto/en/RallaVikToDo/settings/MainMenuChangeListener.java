package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import app.license.manager.LicenseManager;

/**
 * Gates the waiter main-menu switch behind a PIN dialog; SyncResultCallback stores the flag once
 * the PIN login succeeds.
 */
class MainMenuChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    MainMenuChangeListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Read before the new value is applied, so this is the old state.
        boolean enabled = ((SwitchPreference) preference).isChecked();
        String accountId = String.valueOf(LicenseManager.getInstance().getLicense().getId());
        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(), new PinConfirmCallback(this, accountId, enabled));
        return true;
    }
}
