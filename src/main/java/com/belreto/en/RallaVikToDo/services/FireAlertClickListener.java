/*
 * Fire alert button of the floating widget: it collapses the panel, then starts a
 * CreateActivityTask that carries the localized fire message.
 */
package com.belreto.en.RallaVikToDo.services;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.CreateActivityTask;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.HashMap;

import common.internal.logging.Logger2;

class FireAlertClickListener implements View.OnClickListener {
    final FloatingWidgetPanicService service;
    final View collapseView;
    final View expandedView;

    FireAlertClickListener(FloatingWidgetPanicService service, View collapseView, View expandedView) {
        this.service = service;
        this.collapseView = collapseView;
        this.expandedView = expandedView;
    }

    @Override
    public void onClick(View view) {
        //Collapse the floating view
        collapseView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
        // The task gets a fixed id string shared with the medical and robbery listeners, the
        // service as its context and an empty attribute map. Any exception while building or
        // starting it is only logged, so the tap does not crash the service.
        try {
            HashMap<String, String> attributes = new HashMap<>();
            new CreateActivityTask(service.getString(R.string.alerts_message_fire),
                    "90539B77-3DE7-4201-9221-F274DB8D3E20", service, attributes).execute();
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }
}
