/*
 * Starts ChangePageActivity from the settings screen when the attached view is clicked.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ChangePageClickListener implements View.OnClickListener {
   ChangePageClickListener(final SettingsFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Opens ChangePageActivity.
    *
    * @param vw the widget that initiates event.
    */
   @Override
   public void onClick(final View vw) {
      // This assignment compiles because SettingsFragment is an Activity subtype, which provides
      // the Intent's context and startActivity.
      final Activity activity = fragment;
      activity.startActivity(new Intent(activity, ChangePageActivity.class));
   }

   final SettingsFragment fragment;
}
