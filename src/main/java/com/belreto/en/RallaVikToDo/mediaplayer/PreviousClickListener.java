/*
 * Steps back one playlist entry and wraps from the first entry to the last; with four entries,
 * index 0 goes to 3. currentIndex is set after playSong, which catches its own failures, so it
 * moves even when playback fails.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    PreviousClickListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    public void onClick(View arg0) {
        if (activity.currentIndex > 0) {
            activity.playSong(activity.currentIndex - 1);
            activity.currentIndex = activity.currentIndex - 1;
        } else {
            // play last song
            activity.playSong(activity.songList.size() - 1);
            activity.currentIndex = activity.songList.size() - 1;
        }
    }
}
