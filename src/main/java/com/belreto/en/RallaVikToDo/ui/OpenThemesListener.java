/*
 * Starts ChangeThemesActivity from the settings screen when the attached view is clicked.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.temas.ChangeThemesActivity;

class OpenThemesListener implements View.OnClickListener {
   OpenThemesListener(final SettingsFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Opens ChangeThemesActivity.
    *
    * @param vw the widget.
    */
   @Override
   public void onClick(final View vw) {
      // SettingsFragment is an Activity subtype here, so it supplies both the Intent's context and
      // startActivity.
      final Activity activity = fragment;
      activity.startActivity(new Intent(activity, ChangeThemesActivity.class));
   }

   final SettingsFragment fragment;
}
