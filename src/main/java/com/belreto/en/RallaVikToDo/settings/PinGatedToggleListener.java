/*
 * Puts a switch behind a PIN check. A change opens the PIN dialog for the licensed account id and
 * records the switch and its old state. The switch changes only later, in PinToggleResultCallback,
 * after a successful login.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import app.license.manager.LicenseManager;

class PinGatedToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;
    /**
     * Kept so that PinToggleResultCallback can reach the switch, and reassigned on every change.
     */
    SwitchPreference switchPreference;

    PinGatedToggleListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        switchPreference = (SwitchPreference) preference;
        boolean checked = switchPreference.isChecked();

        String accountId = String.valueOf(LicenseManager.getInstance().getLicense().getId());
        UtilActivity.INSTANCE.dialogPIN(manager.getActivity(), new PinConfirmListener(this, accountId, checked));

        // The switch keeps its state here; it follows the stored setting once the PIN result arrives.
        return false;
    }
}
