/*
 * Forwards every click on its view to movePreviousImageEntity on the held TigreFanActivity. The
 * clicked view itself is not used.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

final class PreviousImageClickListener implements View.OnClickListener {
   final TigreFanActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.movePreviousImageEntity();
   }

   PreviousImageClickListener(TigreFanActivity activity) {
      this.activity = activity;
   }
}
