/*
 * Tracks the trip title as the user types. Empty text disables the save menu item, and non-empty
 * text stores the title on the activity and enables save.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

class TravelTitleTextWatcher implements TextWatcher {
   final TravelActivity activity;

   TravelTitleTextWatcher(TravelActivity a) {
      activity = a;
   }

   @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

   }

   @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Clearing the text leaves the last non-empty title stored in activity.title.
      if (s.toString().isEmpty()) {
         activity.saveMenuItem.setEnabled(false);
      } else {
         activity.title = s.toString();
         // Typing turns save on in every mode, once the menu exists.
         if (activity.saveMenuItem != null) activity.saveMenuItem.setEnabled(true);
      }
   }

   @Override public void afterTextChanged(Editable s) {

   }
}
