/*
 * Advances to the next playlist entry and wraps from the last entry to the first; with three
 * entries, index 2 goes to 0.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    NextClickListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    public void onClick(View arg0) {
        if (activity.currentIndex < (activity.songList.size() - 1)) {
            activity.playSong(activity.currentIndex + 1);
            // currentIndex changes after playSong, which catches its own failures, so it advances
            // even when the new entry cannot play.
            activity.currentIndex = activity.currentIndex + 1;
        } else {
            activity.playSong(0);
            activity.currentIndex = 0;
        }

    }
}
