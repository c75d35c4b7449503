/*
 * Opens the PIN dialog for the licensed account id when the preference is clicked. The entered PIN
 * goes to SyncPinListener, and its login result reaches MultiSelectRefreshCallback.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import app.license.manager.LicenseManager;

class SyncPinClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager manager;

    SyncPinClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String userId = String.valueOf(LicenseManager.getInstance().getLicense().getId());
        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(), new SyncPinListener(this, userId));

        return true;
    }
}
