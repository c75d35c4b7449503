/*
 * Hands each Timer tick to the UI thread, because GalleryRotateTask changes views and Timer runs
 * tasks off that thread.
 */
package com.belreto.en.RallaVikToDo.reservation;

import java.util.TimerTask;

class GalleryTimerTask extends TimerTask {
    final ReservationActivity activity;

    GalleryTimerTask(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new GalleryRotateTask(this));
    }
}
