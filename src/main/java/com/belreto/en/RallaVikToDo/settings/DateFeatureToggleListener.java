/*
 * Switches the floating widget feature on or off. Turning it on posts an enabled event, records
 * the service as started and asks for overlay permission. Turning it off records the service as
 * stopped, posts a disabled event and stops FloatingWidgetPanicService.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.content.Intent;
import android.preference.Preference;
import android.preference.SwitchPreference;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.events.EnabledEvent;
import com.belreto.en.RallaVikToDo.services.FloatingWidgetPanicService;

import common.internal.logging.Logger2;
import org.greenrobot.eventbus.EventBus;

class DateFeatureToggleListener implements Preference.OnPreferenceChangeListener {
    final SettingsActivityManager manager;

    DateFeatureToggleListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        SwitchPreference switchPreference = (SwitchPreference) preference;
        // As in the other switch listeners, isChecked still reports the old state here, so false
        // means the feature is being turned on.
        boolean checked = switchPreference.isChecked();

        if (!checked) {
            EventBus.getDefault().post(new EnabledEvent(true));
            AppPreferences.setServicePanicStarted();
            manager.requestOverlayPermission();

        } else {
            AppPreferences.setServicePanicStopped();
            EventBus.getDefault().post(new EnabledEvent(false));
            manager.getActivity().stopService(new Intent(manager.getActivity(), FloatingWidgetPanicService.class));

        }

        // Logs the old state, not the new one.
        Logger2.debug("Fechas: " + checked);

        return true;
    }


}
