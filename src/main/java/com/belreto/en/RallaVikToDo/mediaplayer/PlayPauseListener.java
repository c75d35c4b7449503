/*
 * Toggles playback of the activity's shared MediaPlayer and swaps the button icon to match: the
 * pause icon while playing, the play icon while paused.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

class PlayPauseListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    PlayPauseListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    public void onClick(View arg0) {
        // Paused playback resumes where it stopped, because start() after pause() continues from
        // the current position.
        if (activity.mediaPlayer.isPlaying()) {
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.pause();
                activity.playButton.setImageResource(R.drawable.btn_play);
            }
        } else {
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.start();
                activity.playButton.setImageResource(R.drawable.btn_pause);
            }
        }
    }
}
