/*
 * Refreshes both time labels and the 0-100 bar from the player's position, then reposts itself on
 * the activity's handler every 100 ms. The chain ends when handler or mediaPlayer is null, as
 * after onBackPressed. It also ends when an exception is thrown before the repost, because the
 * exception is only printed.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

class ProgressUpdater implements Runnable {
    final AudioPlayerActivity activity;

    ProgressUpdater(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    @Override
    public void run() {
        try {
            if (activity.handler != null && activity.mediaPlayer != null) {
                long totalDuration = activity.mediaPlayer.getDuration();
                long currentDuration = activity.mediaPlayer.getCurrentPosition();

                activity.totalTimeLabel.setText(""+ activity.timeFormatter.formatTime(totalDuration));
                activity.currentTimeLabel.setText(""+ activity.timeFormatter.formatTime(currentDuration));

                int progress = activity.timeFormatter.calculateProgress(currentDuration, totalDuration);
                activity.progressBar.setProgress(progress);
                activity.handler.postDelayed(this, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
