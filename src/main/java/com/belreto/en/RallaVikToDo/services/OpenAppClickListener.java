/*
 * Open-app button of the floating widget: it collapses the panel and brings up HomeTabActivity.
 */
package com.belreto.en.RallaVikToDo.services;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;

class OpenAppClickListener implements View.OnClickListener {
    final FloatingWidgetPanicService service;
    final View collapseView;
    final View expandedView;

    OpenAppClickListener(FloatingWidgetPanicService service, View collapseView, View expandedView) {
        this.service = service;
        this.collapseView = collapseView;
        this.expandedView = expandedView;
    }

    @Override
    public void onClick(View view) {
        //Collapse the floating view
        collapseView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
        //Open the application
        Intent it = new Intent(service, HomeTabActivity.class);
        // A Service is not an activity context, so starting an activity from it requires
        // FLAG_ACTIVITY_NEW_TASK.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // goToDoTab is sent as the string "false", not as a boolean, as in the other widget
        // listeners.
        it.putExtra("goToDoTab", "false");
        service.startActivity(it);
    }
}
