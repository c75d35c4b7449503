/*
 * Close button handler for the floating panic widget: it announces that the widget is turned off
 * and then stops the widget's service.
 */
package com.belreto.en.RallaVikToDo.services;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.EnabledEvent;

import org.greenrobot.eventbus.EventBus;

class CloseClickListener implements View.OnClickListener {
    final FloatingWidgetPanicService service;

    CloseClickListener(FloatingWidgetPanicService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        //Close the floating view
        EventBus.getDefault().post(new EnabledEvent(false));
        // The disabled event is posted first; stopping the service then leads to its onDestroy,
        // which removes the overlay window.
        service.stopSelf();
    }
}
