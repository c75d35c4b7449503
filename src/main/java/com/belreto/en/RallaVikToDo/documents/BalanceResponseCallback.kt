/*
 * Applies a balance reply to a card. On success it stores newBalance in the card's note, sets
 * archived, redraws the row at the stored position and closes the progress dialog. On failure it
 * only closes the dialog and toasts the error.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.AliasUpdate as MyBalance

class BalanceResponseCallback(val owner: PinTokenCallback) : CloudApi.ResultCallback {
    override fun onFailed(error_msg: String?) {
        owner.owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.owner.activity, error_msg, Toast.LENGTH_SHORT).show()

    }
    override fun onFinished(result: Any?) {
        val mToken = result as MyBalance.BalanceResponse

        owner.owner.card.note = mToken.newBalance
        owner.owner.card.isArchived = true

        owner.owner.owner.activity.adapter!!.notifyItemChanged(owner.owner.position)
        owner.owner.owner.activity.barProgress.dialog.dismiss()

    }
}
