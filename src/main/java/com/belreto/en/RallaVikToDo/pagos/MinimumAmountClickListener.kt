/*
 * When the minimum-amount radio button is checked, a click shows the amount input and hides the
 * radio group; otherwise nothing changes.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.view.View

internal class MinimumAmountClickListener(private val activity: CreatePurseActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.rdbAmountMinimun!!.isChecked) {
            activity.inputAmountMinum!!.visibility = View.VISIBLE
            activity.rdbGroup!!.visibility = View.GONE
        }
    }
}
