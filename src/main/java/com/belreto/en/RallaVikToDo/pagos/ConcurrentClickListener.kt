/*
 * When the concurrent radio button is checked, a click shows the radio group and hides the
 * minimum-amount input; otherwise nothing changes.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.view.View

internal class ConcurrentClickListener(private val activity: CreatePurseActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (activity.rdbConcurrent!!.isChecked) {
            activity.rdbGroup!!.visibility = View.VISIBLE
            activity.inputAmountMinum!!.visibility = View.GONE
        }
    }
}
