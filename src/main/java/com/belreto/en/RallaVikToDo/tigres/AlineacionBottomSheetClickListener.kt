/*
 * Click handler that hides the activity's bottom sheet; sheetBehavior must be set before any
 * click, since !! throws on null.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class AlineacionBottomSheetClickListener(private val activity: AlineacionActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.sheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
