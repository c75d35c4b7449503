/*
 * Forwards every click on its view to move3dImageEntity on the held TigreFanActivity. The clicked
 * view is not used.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

final class ThreeDImageClickListener implements View.OnClickListener {
   final TigreFanActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.move3dImageEntity();
   }

   ThreeDImageClickListener(TigreFanActivity activity) {
      this.activity = activity;
   }
}
