package com.belreto.en.RallaVikToDo.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Second empty bottom sheet callback; it behaves the same as BottomSheetNoopCallback.
 */
class BottomSheetNoopCallbackTwo : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // No-op
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op
    }
}
