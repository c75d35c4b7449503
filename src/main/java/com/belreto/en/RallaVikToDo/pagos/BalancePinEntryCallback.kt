/*
 * When the PIN dialog reports its value, calls the activity's readCard with 2 and that PIN.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.en.RallaVikToDo.utils.UtilActivity

class BalancePinEntryCallback(private val parent: BalanceClickListener) : UtilActivity.CancelListener {
    override fun onCancel(pinNew: String) {
        parent.activity.readCard(2, pinNew)
    }
}
