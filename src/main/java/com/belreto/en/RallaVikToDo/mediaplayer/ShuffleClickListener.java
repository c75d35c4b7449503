/*
 * Toggles the activity's shuffleOn flag, shows a short toast with the new state and swaps the
 * shuffle icon.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.view.View;
import android.widget.Toast;

import com.belreto.qbitsapp.todo.cams.R;

class ShuffleClickListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    ShuffleClickListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    public void onClick(View arg0) {
        if (activity.shuffleOn) {
            activity.shuffleOn = false;
            Toast.makeText(activity.getApplicationContext(), "Shuffle is OFF", Toast.LENGTH_SHORT).show();
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
        } else {
            // Works like RepeatClickListener in reverse: turning shuffle on clears repeatOn and
            // resets the repeat icon, so the two flags are never both on.
            activity.shuffleOn = true;
            Toast.makeText(activity.getApplicationContext(), "Shuffle is ON", Toast.LENGTH_SHORT).show();
            activity.repeatOn = false;
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle_focused);
            activity.repeatButton.setImageResource(R.drawable.btn_repeat);
        }
    }
}
