package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Click handler that navigates to the incident's activity.
 */
class IncidentNavigationListener implements View.OnClickListener {
   /**
    * Initializes with activity.
    *
    * @param activity2 The activity.
    *
    */
   IncidentNavigationListener(final IncidentActivity activity2) {
      activity = activity2;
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
