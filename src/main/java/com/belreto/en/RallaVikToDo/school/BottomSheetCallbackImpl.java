/*
 * Watches the activity's bottom sheet: the five listed states are accepted as they are, any other
 * state reported by the behaviour is forced back to collapsed, and each slide offset is logged.
 */
package com.belreto.en.RallaVikToDo.school;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import common.internal.logging.Logger2;

class BottomSheetCallbackImpl extends BottomSheetBehavior.BottomSheetCallback {
    final MultimediaSchoolActivity activity;

    BottomSheetCallbackImpl(MultimediaSchoolActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_DRAGGING: {

                break;
            }
            case BottomSheetBehavior.STATE_SETTLING: {


                break;
            }
            case BottomSheetBehavior.STATE_EXPANDED: {


                break;
            }
            case BottomSheetBehavior.STATE_COLLAPSED: {

                break;
            }
            case BottomSheetBehavior.STATE_HIDDEN: {

                break;
            }

            // Reached for any state not listed above, such as a half-expanded state, which is then
            // replaced by collapsed.
            default:
                activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }

    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // The offset runs from 0 to 1 between collapsed and expanded, and from -1 to 0 between
        // hidden and collapsed.
        Logger2.debug("BottomSheets:Offset: " + slideOffset);
    }
}
