/*
 * Logs each state change and slide offset of the grid activity's bottom sheet through Logger2. For
 * a state outside the five named ones, it also sets the activity's bottomSheetBehavior back to
 * collapsed, so the callback relies on that field of the activity it was built with.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.internal.logging.Logger2;

class BottomSheetStateLogger extends BottomSheetBehavior.BottomSheetCallback {
    final MultimediaGridActivity activity;

    BottomSheetStateLogger(MultimediaGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        String state = "";
        switch (newState){
            case BottomSheetBehavior.STATE_DRAGGING:
                state = "STATE_DRAGGING";
                break;
            case BottomSheetBehavior.STATE_SETTLING:
                state = "STATE_SETTLING";
                break;
            case BottomSheetBehavior.STATE_EXPANDED:
                state = "STATE_EXPANDED";
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                state = "STATE_COLLAPSED";
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                state = "STATE_HIDDEN";
                break;
            // Any other state, such as half-expanded, forces the sheet back to collapsed. The
            // state string stays empty, so the log line ends right after "New state: ".
            default:
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        Logger2.debug("BottomSheets: New state: " + state);

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        Logger2.debug("BottomSheets:Offset: " + slideOffset);
    }
}
