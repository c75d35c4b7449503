package com.belreto.en.RallaVikToDo.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Empty bottom sheet callback of the valet sheet; it behaves the same as BottomSheetNoopCallback.
 */
class ValetSheetNoopCallback : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // No-op
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op
    }
}
