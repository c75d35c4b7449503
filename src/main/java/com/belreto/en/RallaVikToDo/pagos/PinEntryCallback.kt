/*
 * When the listener fires, reads the RF card if the activity's isPurseWrite is set; otherwise it
 * reads the card with the entered PIN.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.en.RallaVikToDo.utils.UtilActivity

class PinEntryCallback(private val context: DeletePurseClickListener) : UtilActivity.CancelListener {
    override fun onCancel(pinNew: String) {
        if (context.activity.isPurseWrite) {
            context.activity.readRFCard()
        } else {
            context.activity.readCard(pinNew)
        }
    }
}
