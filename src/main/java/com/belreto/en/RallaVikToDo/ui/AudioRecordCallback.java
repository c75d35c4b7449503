/*
 * Shows the outcome of an audio recording as a long toast on the grid activity. On success it
 * shows the saved file's path, and on failure the exception's message.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.audio.AudioCallback;

import java.io.File;

class AudioRecordCallback implements AudioCallback {
   final GridActivity activity;

   AudioRecordCallback(GridActivity a) {
      activity = a;
   }

   @Override  public void onSuccess(File result) {
      Toast.makeText(activity, "SUCCESS: " + result.getPath(), Toast.LENGTH_LONG).show();
   }

   @Override  public void onFailure(Exception e) {
      Toast.makeText(activity, "ERROR: " + e.getMessage(), Toast.LENGTH_LONG).show();
   }
}
