/*
 * Forwards every click on its view to moverBackImageEntity on the held TigreFanActivity. The
 * clicked view is not used.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

final class BackImageClickListener implements View.OnClickListener {
   final TigreFanActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.moverBackImageEntity();
   }

   BackImageClickListener(TigreFanActivity activity) {
      this.activity = activity;
   }
}
