package com.belreto.en.RallaVikToDo.tigres;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs;

/**
 * When the generated fan photo dialog is closed, goes to the home tabs and closes this screen.
 */
public final class GenerateImageDoneCallback implements TigresDialogs.PhotoFanListener {
   final TigreFanActivity.GenerateImageTask task;

   @Override
   public void onClose() {
      Intent intent = new Intent(this.task.getActivity(), HomeTabActivity.class);
      // Intent flags are set so the home screen is reached on the existing task.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      this.task.getActivity().startActivity(intent);
      // finish keeps back from returning to the image screen.
      this.task.getActivity().finish();
   }

   GenerateImageDoneCallback(TigreFanActivity.GenerateImageTask task) {
      this.task = task;
   }
}
