package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Click handler that asks the visit screen to change its image.
 */
class ImageChangeClickListener implements View.OnClickListener {
   /**
    * Initializes with activity.
    *
    * @param activity The activity.
    */
   ImageChangeClickListener(final VisitasActivity activity) {
      this.activity = activity;
   }

   /**
    * Button click action!
    *
    * @param vw the view
    */
   @Override
   public void onClick(final View vw) {
      activity.changeImage();
   }

   final VisitasActivity activity;
}
