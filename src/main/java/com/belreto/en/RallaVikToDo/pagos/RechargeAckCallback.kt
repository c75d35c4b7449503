/*
 * Handles the acknowledgement step of a recharge started by RechargeCallback, reaching
 * RecargaActivity through parent. On success it shows a toast, casts the response to
 * BalanceResponse and looks up the stored card by the activity's aliasMonedero. On failure it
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
        ack.balance.value
        throw NullPointerException()
    }


    override fun onFailed(errorMessage: String?) {
        parent.activity.barProgress.dialog.dismiss()
        Toast.makeText(parent.activity, errorMessage, Toast.LENGTH_SHORT).show()
    }
}
