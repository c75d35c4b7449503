/*
 * Clears the stored activity id when the bottom sheet settles in the collapsed state; slide
 * updates are ignored.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
   @Override
   public void onSlide(@NonNull final View vw, final float slideOffset) {
   }

   @Override
   public void onStateChanged(@NonNull View vw, int newState) {
      // Only state 4, BottomSheetBehavior.STATE_COLLAPSED, reaches the reset.
      if (newState != 5 && newState == 4) {
         AppPreferences.setActivityIdFrom("");
      }

   }
}
