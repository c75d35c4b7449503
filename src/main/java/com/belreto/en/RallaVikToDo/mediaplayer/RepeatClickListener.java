/*
 * Toggles the activity's repeatOn flag, shows a short toast with the new state and swaps the
 * repeat icon.
 */
package com.belreto.en.RallaVikToDo.mediaplayer;

import android.view.View;
import android.widget.Toast;

import com.belreto.qbitsapp.todo.cams.R;

class RepeatClickListener implements View.OnClickListener {
    final AudioPlayerActivity activity;

    RepeatClickListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    public void onClick(View arg0) {
        if (activity.repeatOn) {
            activity.repeatOn = false;
            Toast.makeText(activity.getApplicationContext(), "Repeat is OFF", Toast.LENGTH_SHORT).show();
            activity.repeatButton.setImageResource(R.drawable.btn_repeat);
        } else {
            // Repeat and shuffle are kept mutually exclusive: turning repeat on clears shuffleOn
            // and resets the shuffle icon, while turning it off leaves shuffle as it is.
            activity.repeatOn = true;
            Toast.makeText(activity.getApplicationContext(), "Repeat is ON", Toast.LENGTH_SHORT).show();
            activity.shuffleOn = false;
            activity.repeatButton.setImageResource(R.drawable.btn_repeat_focused);
            activity.shuffleButton.setImageResource(R.drawable.btn_shuffle);
        }
    }
}
