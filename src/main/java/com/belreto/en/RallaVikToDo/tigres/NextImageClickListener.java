/*
 * Forwards every click on its view to moveNextImageEntity on the held TigreFanActivity. The
 * clicked view is not used.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

final class NextImageClickListener implements View.OnClickListener {
   final TigreFanActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.moveNextImageEntity();
   }

   NextImageClickListener(TigreFanActivity activity) {
      this.activity = activity;
   }
}
