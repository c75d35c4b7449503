/*
 * Finishes the unblock request. On failure it closes the progress dialog and toasts the error. On
 * success it saves the card with priority 1, sets expiration "1" on each of its money rows,
 * refreshes the list and closes the dialog.
 */
package com.belreto.en.RallaVikToDo.documents

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.network.CloudApi

class BalanceUpdateCallback(val owner: PaymentTokenCallback) : CloudApi.ResultCallback {
    override fun onFailed(error_msg: String?) {
        owner.owner.owner.activity.barProgress.dialog.dismiss()
        Toast.makeText(owner.owner.owner.activity, error_msg, Toast.LENGTH_SHORT).show()

    }
    override fun onFinished(result: Any?) {
        owner.owner.cardRef.priority = 1
        DatabaseHelper.getBovedaCardTable().update(owner.owner.cardRef)

        val pagos = DocumentsDatabaseHelper.moneyTable.getAllMoney(owner.owner.cardRef.bovedaCardID)
        for (monto in pagos) {
            monto.expiration = "1"
            DocumentsDatabaseHelper.moneyTable.update(monto)
        }
        // A full redraw covers the card and all its rows; the adapter must be non-null here.
        owner.owner.owner.activity.adapter!!.notifyDataSetChanged()
        owner.owner.owner.activity.barProgress.dialog.dismiss()

    }
}
