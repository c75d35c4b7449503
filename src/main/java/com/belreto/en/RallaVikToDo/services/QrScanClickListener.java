/*
 * QR button of the floating widget: it collapses the panel and starts HomeTabActivity with an
 * initqr extra set.
 */
package com.belreto.en.RallaVikToDo.services;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;

class QrScanClickListener implements View.OnClickListener {
    final FloatingWidgetPanicService service;
    final View collapseView;
    final View expandedView;

    QrScanClickListener(FloatingWidgetPanicService service, View collapseView, View expandedView) {
        this.service = service;
        this.collapseView = collapseView;
        this.expandedView = expandedView;
    }

    @Override
    public void onClick(View view) {
        //Collapse the floating view
        collapseView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
        Intent myIntent = new Intent(service, HomeTabActivity.class);
        myIntent.putExtra("initqr", "true"); // HomeTabActivity reads it as a string, as the widget sends it
        // goToDoTab is sent as the string "false", the same as in the other activity-launching
        // listeners.
        myIntent.putExtra("goToDoTab", "false");
        // Required because the activity is started from the service, outside any existing task.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(myIntent);
    }
}
