/*
 * On click, sets inputPropina to GONE, removing it from layout; the view must be non-null.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.view.View

class HideTipClickListener4(private val activity: SalePurseActivity)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.inputPropina!!.visibility = View.GONE
    }
}
