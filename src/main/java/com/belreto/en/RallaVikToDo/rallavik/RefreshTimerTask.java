package com.belreto.en.RallaVikToDo.rallavik;

import java.util.TimerTask;

/**
 * Timer tick of the history slider: shows the next gallery image on the UI thread.
 */
class RefreshTimerTask extends TimerTask {
    final HistoryReservasActivity activity;

    RefreshTimerTask(HistoryReservasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new GalleryRotateTask(this));
    }
}
