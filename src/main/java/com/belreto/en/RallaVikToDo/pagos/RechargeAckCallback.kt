/*
 * Handles the acknowledgement step of a recharge started by RechargeCallback, reaching
 * RecargaActivity through parent. On success it shows a toast, casts the response to
 * BalanceResponse, stores the new balance as the number of the card found by the activity's
 * aliasMonedero and dismisses the shared progress dialog. On failure it
 * dismisses the shared progress dialog and shows the error.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.BalanceResponse

internal class RechargeAckCallback(private val parent: RechargeCallback) : CloudApi.ResultCallback {

    override fun onFinished(responseObj: Any?) {
        Toast.makeText(parent.activity, "Recarga exitosa", Toast.LENGTH_SHORT).show()
        val ack = responseObj as BalanceResponse
        val card = DatabaseHelper.getBovedaCardTable().get(parent.activity.aliasMonedero)
        card.note = ack.balance.value
        DatabaseHelper.getBovedaCardTable().update(card)
        parent.activity.barProgress.dialog.dismiss()
    }


    override fun onFailed(errorMessage: String?) {
        parent.activity.barProgress.dialog.dismiss()
        Toast.makeText(parent.activity, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
