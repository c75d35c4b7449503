package com.belreto.en.RallaVikToDo.audio;

import android.view.View;

/**
 * Record button of the audio recorder: starts or stops the recording.
 */
class RecordClickListener implements View.OnClickListener {
    final AudioRecorderActivity activity;

    RecordClickListener(AudioRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleRecording();
    }
}
