package com.belreto.en.RallaVikToDo.tigres;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs;

/**
 * When generation finishes, goes to the home tabs and closes this screen.
 */
public final class GenerateImageDoneCallback implements TigresDialogs.VoteCallback {
   final TigreFanActivity.GenerateImageTask task;

   @Override
   public void onComplete() {
      Intent intent = new Intent(this.task.this$0, HomeTabActivity.class);
      // Intent flags are set so the home screen is reached on the existing task.
      intent.addFlags(67141632);
      this.task.this$0.startActivity(intent);
      // finish keeps back from returning to the image screen.
      this.task.this$0.finish();
   }

   GenerateImageDoneCallback(TigreFanActivity.GenerateImageTask task) {
      this.task = task;
   }
}
