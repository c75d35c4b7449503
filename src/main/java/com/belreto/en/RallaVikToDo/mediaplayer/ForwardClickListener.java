/*
 * Skips ahead by the activity's seekForwardMs and stops at the end of the clip. At 58000 ms of a
 * 60000 ms clip, a 5000 ms jump would pass 60000, so the player seeks to 60000 instead.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    ForwardClickListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    public void onClick(View arg0) {
        int currentPosition = activity.mediaPlayer.getCurrentPosition();
        if (activity.seekForwardMs + currentPosition <= activity.mediaPlayer.getDuration()) {
            activity.mediaPlayer.seekTo(currentPosition + activity.seekForwardMs);
        } else {
            activity.mediaPlayer.seekTo(activity.mediaPlayer.getDuration());
        }
    }
}
