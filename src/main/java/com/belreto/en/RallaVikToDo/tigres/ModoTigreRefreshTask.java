/*
 * Runs on a Timer thread, so it does no UI work itself. On each run it posts a ModoTigreUiTask to
 * the activity's UI thread.
 */
package com.belreto.en.RallaVikToDo.tigres;

import java.util.TimerTask;

public final class ModoTigreRefreshTask extends TimerTask {
   final ModoTigreActivity activity;

   @Override
   public void run() {
      this.activity.runOnUiThread(new ModoTigreUiTask(this));
   }

   ModoTigreRefreshTask(ModoTigreActivity activity) {
      super();
      this.activity = activity;
   }
}
