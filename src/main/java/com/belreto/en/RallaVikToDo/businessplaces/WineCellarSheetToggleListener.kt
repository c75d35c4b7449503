/*
 * Click handler that opens the activity's bottom sheet from the collapsed state; clicks in any
 * other state, including expanded, change nothing.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class WineCellarSheetToggleListener(private val activity: WineCellarPlaceActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
