/*
 * Bottom sheet callback whose state-change and slide handlers both do nothing.
 */
package com.belreto.en.RallaVikToDo.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class NoOpBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
