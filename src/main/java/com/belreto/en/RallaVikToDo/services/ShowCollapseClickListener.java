/*
 * Collapse handler attached to the expanded container itself, so a tap anywhere on the open panel
 * that no child button takes folds it back to the collapsed view.
 */
package com.belreto.en.RallaVikToDo.services;

import android.view.View;

class ShowCollapseClickListener implements View.OnClickListener {
    final FloatingWidgetPanicService service;
    final View collapseView;
    final View expandedView;

    ShowCollapseClickListener(FloatingWidgetPanicService service, View collapseView, View expandedView) {
        this.service = service;
        this.collapseView = collapseView;
        this.expandedView = expandedView;
    }

    @Override
    public void onClick(View view) {
        //Collapse the floating view
        collapseView.setVisibility(View.VISIBLE);
        expandedView.setVisibility(View.GONE);
    }
}
