/*
 * Bottom sheet callback that ignores both state changes and slide offsets, for a
 * BottomSheetBehavior that needs a callback but no reaction.
 */
package com.belreto.en.RallaVikToDo.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetNoopCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // No-op
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op
    }
}
