/*
 * Scanner button of the floating widget: it collapses the panel and starts HomeTabActivity with an
 * initscaner extra.
 */
package com.belreto.en.RallaVikToDo.services;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;

class ScannerClickListener implements View.OnClickListener {
    final FloatingWidgetPanicService service;
    final View collapseView;
    final View expandedView;

    ScannerClickListener(FloatingWidgetPanicService service, View collapseView, View expandedView) {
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
        // Unlike initqr, initscaner is put as a boolean extra, so it has to be read back as a
        // boolean.
        myIntent.putExtra("initscaner", true);
        myIntent.putExtra("goToDoTab", "false");
        // Needed because a service, not an activity, starts HomeTabActivity.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(myIntent);
    }
}
