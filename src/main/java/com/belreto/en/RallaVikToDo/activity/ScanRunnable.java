/*
 * Runnable that flags a pending scan on HomeTabActivity and then starts it, without touching the
 * menu.
 */
package com.belreto.en.RallaVikToDo.activity;

class ScanRunnable implements Runnable {
    final HomeTabActivity activity;

    ScanRunnable(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanPending = true;
        activity.startScan();
    }
}
