/*
 * Forwards every click on its view to moveFrontImageView on the held TigreFanActivity. The clicked
 * view is not used.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

final class FrontImageClickListener implements View.OnClickListener {
   final TigreFanActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.moveFrontImageView();
   }

   FrontImageClickListener(TigreFanActivity activity) {
      this.activity = activity;
   }
}
