/*
 * Passes five values to saleRallavikCard: the card payload, the card string given at construction,
 * the sale total formatted by decimales, a random transaction id and an empty source. An error is
 * toasted, and a null payload throws at the !!.
 */
package com.belreto.en.RallaVikToDo.pagos

import android.widget.Toast
import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.en.RallaVikToDo.utils.AppUtils

class SaleRallavikCardResponse(private val activity: SalePurseActivity, private val rallavikCard: String) : BSDn900Wallet.RallavikCardResponse {
    override fun onFinish(payload: String?) {
        val ingenicoRallavikCard = payload!!
        val totalAmount = activity.decimales.format(activity.sale())
        val transactionId = AppUtils.randomId()
        val source = ""
        activity.saleRallavikCard(ingenicoRallavikCard, rallavikCard, totalAmount, transactionId, source)
    }

    override fun onError(error: String?) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
    }
}
