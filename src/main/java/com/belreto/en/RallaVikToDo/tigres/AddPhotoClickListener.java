/*
 * Forwards every click on its view to addPhoto on the held TigreFanActivity. The clicked view
 * itself is ignored.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

final class AddPhotoClickListener implements View.OnClickListener {
   final TigreFanActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.addPhoto();
   }

   AddPhotoClickListener(TigreFanActivity activity) {
      this.activity = activity;
   }
}
