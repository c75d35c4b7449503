/*
 * Refreshes the player screen's progress bar and remaining-time label from the media player. It
 * then reschedules itself on the activity's handler every 100 ms until it is removed from that
 * handler's queue.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import java.util.concurrent.TimeUnit;

class MediaProgressUpdater implements Runnable {
    final MediaPlayerActivity activity;

    MediaProgressUpdater(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.currentPosition = activity.mediaPlayer.getCurrentPosition();
        activity.progressBar.setProgress((int) activity.currentPosition);

        double remaining = activity.duration - activity.currentPosition;

        // Shows minutes plus leftover seconds: 125,400 ms remaining gives 2 min, and 125 - 120 = 5
        // sec.
        activity.remainingText.setText(String.format("%d min, %d sec",
                TimeUnit.MILLISECONDS.toMinutes((long) remaining),
                TimeUnit.MILLISECONDS.toSeconds((long) remaining) -
                        TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(
                                        (long) remaining
                                )
                        )
        ));
        activity.handler.postDelayed(this, 100);
    }
}
