/*
 * When the confirm dialog reports a positive result, sends the stored redemption request through
 * CloudApi.getRedeem, with a RedeemCallback wrapping this listener. A negative result sends
 * nothing.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.NewsRequest
import com.belreto.en.RallaVikToDo.utils.AppUtils

/**
 * Confirmation callback for a redemption; the request is built by RedeemClickListener.
 */
class ExchangeConfirmListener(val clickListener: RedeemClickListener, private val request: NewsRequest) :
    AppUtils.ResultCallback {

    override fun resultDialog(result: Boolean, responseData: String) {
        if (result) {
            CloudApi.getInstance().getRedeem(
                request,
                RedeemCallback(this@ExchangeConfirmListener)
            )
        }
    }

}
