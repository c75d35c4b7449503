/*
 * Keeps the activity's tapactionlayout in step with the bottom sheet: it is shown when the sheet
 * is collapsed and hidden while the sheet is dragged or expanded. Other states, such as settling
 * or hidden, leave its visibility unchanged, and sliding does nothing.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class WineCellarSheetCallback(private val activity: WineCellarPlaceActivity) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.tapactionlayout!!.visibility = View.VISIBLE
        }
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            activity.tapactionlayout!!.visibility = View.GONE
        }
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            activity.tapactionlayout!!.visibility = View.GONE
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }

}
