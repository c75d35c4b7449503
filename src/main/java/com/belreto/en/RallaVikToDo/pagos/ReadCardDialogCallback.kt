package com.belreto.en.RallaVikToDo.pagos

import com.belreto.en.RallaVikToDo.utils.AppUtils2

/**
 * Answer of the "place the card" confirmation in purse-write mode: on accept the card is read for
 * writing the recharge amount.
 */
class ReadCardDialogCallback(private val activity: NFCPagosActivity) : AppUtils2.ResultCallback {
    override fun resultDialog(ok: Boolean, value: String?) {
        if (ok) {
            activity.readRFCard(0, 0, 3)
        }
    }
}
