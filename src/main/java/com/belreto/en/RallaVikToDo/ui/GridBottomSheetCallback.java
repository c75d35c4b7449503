/*
 * Logs each bottom sheet state change and slide offset, and ties the activity's action menu item
 * to the sheet. The item is disabled and made invisible while the sheet is expanded, and restored
 * when the sheet is hidden.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.internal.logging.Logger2;

class GridBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
   final GridActivity activity;
   GridBottomSheetCallback(GridActivity a) {
      activity = a;
   }

   @Override  public void onStateChanged(@NonNull View bottomSheet, int newState) {
      // States not listed below are logged with an empty name.
      String state = "";

      switch (newState) {
         case BottomSheetBehavior.STATE_DRAGGING:
            state = "STATE_DRAGGING";
            break;
         case BottomSheetBehavior.STATE_SETTLING:
            state = "STATE_SETTLING";
            break;
         case BottomSheetBehavior.STATE_EXPANDED:
            state = "STATE_EXPANDED";
            // Alpha 0 hides the icon while the item keeps its place, and 255 restores it fully.
            // actionMenuItem must exist, or this throws.
            activity.actionMenuItem.setEnabled(false);
            activity.actionMenuItem.getIcon().setAlpha(0);
            break;
         case BottomSheetBehavior.STATE_COLLAPSED:
            // Collapsing leaves the item unchanged, so after an expand it stays disabled until the
            // sheet is hidden.
            state = "STATE_COLLAPSED";

            break;
         case BottomSheetBehavior.STATE_HIDDEN:
            state = "STATE_HIDDEN";
            activity.actionMenuItem.setEnabled(true);
            activity.actionMenuItem.getIcon().setAlpha(255);
            break;
      }

      Logger2.log("BottomSheets:" + "Nuevo estado: " + state);

   }

   @Override  public void onSlide(@NonNull View bottomSheet, float slideOffset) {
      Logger2.log("BottomSheets:" + "Offset: " + slideOffset);
   }
}
