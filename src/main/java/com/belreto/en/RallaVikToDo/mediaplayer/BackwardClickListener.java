/*
 * Skips back by the activity's seekBackwardMs and stops at the start. From 3000 ms, a 5000 ms step
 * would reach -2000, so the player seeks to 0 instead.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.view.View;

class BackwardClickListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    BackwardClickListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    public void onClick(View arg0) {
        int currentPosition = activity.mediaPlayer.getCurrentPosition();
        if ((currentPosition - activity.seekBackwardMs) >= 0) {
            activity.mediaPlayer.seekTo(currentPosition - activity.seekBackwardMs);
        } else {
            activity.mediaPlayer.seekTo(0);
        }
    }
}
