package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Click handler that navigates to the incident's activity.
 */
class IncidentNavigationListener implements View.OnClickListener {
   /**
    * Initializes with activity.
    *
    * @param activity The activity.
    *
    */
   IncidentNavigationListener(final IncidentActivity activity) {
      this.activity = activity;
   }

   /**
    * Goes to the activity.
    * </br>
    * {@inheritDoc}
    */
   @Override
   public void onClick(final View vw) {
      activity.goToActivity();
   }

   final IncidentActivity activity;
}
