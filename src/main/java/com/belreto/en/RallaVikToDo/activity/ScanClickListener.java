/*
 * Click listener for HomeTabActivity's panicButton menu. It starts a scan with the same
 * flag-then-start order as ScanRunnable and also closes the menu.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.view.View;

/**
 * Sets scanPending before starting the scan, then calls panicButton.closeMenu().
 */
class ScanClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    ScanClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scanPending = true;
        activity.startScan();
        activity.panicButton.closeMenu();
    }
}
