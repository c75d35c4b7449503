/*
 * Starts or stops the panic floating widget from a settings switch. Checking it posts
 * EnabledEvent(true), records the service as started, then starts it through the fragment.
 * Unchecking records it as stopped, posts EnabledEvent(false) and stops
 * FloatingWidgetPanicService.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.widget.CompoundButton;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.events.EnabledEvent;
import com.belreto.en.RallaVikToDo.services.FloatingWidgetPanicService;

class PanicToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsFragment fragment;

    PanicToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledEvent(true));
            AppPreferences.setServicePanicStarted();
            fragment.startPanicService();
        } else {
            AppPreferences.setServicePanicStopped();
            org.greenrobot.eventbus.EventBus.getDefault().post(new EnabledEvent(false));
            fragment.stopService(new Intent(fragment, FloatingWidgetPanicService.class));
        }
    }
}
