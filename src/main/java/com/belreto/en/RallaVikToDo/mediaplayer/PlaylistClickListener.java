/*
 * Restarts the current entry from its beginning, because playSong resets the player and prepares
 * the same source again.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.view.View;

class PlaylistClickListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    PlaylistClickListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    public void onClick(View arg0) {
        activity.playSong(activity.currentIndex);
    }
}
