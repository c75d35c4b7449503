package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

/**
 * Play/pause button of the media player.
 */
class MediaPlayPauseListener implements View.OnClickListener {
    final MediaPlayerActivity activity;

    MediaPlayPauseListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
