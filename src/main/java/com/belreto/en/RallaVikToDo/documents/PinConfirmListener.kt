/*
 * Starts the purse unblock flow when the PIN dialog returns a PIN. It shows the progress bar, then
 * requests a token whose callback, PurseUploadCallback, sends the PIN and deletes purseRef.
 */
package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.utils.UtilActivity

internal class PinConfirmListener(val owner: CreditCardContactsActivity,
                                 val purseRef: Document) : UtilActivity.CancelListener {
    override fun onCancel(pinNew: String) {
        owner.activity.barProgress.show(owner.activity, false)
        val tokenListener = PurseUploadCallback(this, pinNew)
        CloudApi.getInstance().getToken(tokenListener)
    }
}
