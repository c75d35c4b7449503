package com.belreto.en.RallaVikToDo.tigres.adapter

import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.tigres.model.NewsRequest
import com.belreto.en.RallaVikToDo.utils.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Confirmation callback for a redemption; the request travels in a Ref holder built by
 * RedeemClickListener.
 */
class ExchangeConfirmListener(val clickListener: RedeemClickListener, listener: Ref.ObjectRef<*>) :
    AppUtils.ResultCallback {
    private val elementRef: Ref.ObjectRef<*>

    init {
        elementRef = listener
    }

    override fun resultDialog(result: Boolean, responseData: String) {
        if (result) {
            // The redeem call is sent only when the dialog returns true; a cancel does nothing.
            CloudApi.getInstance().getRedeem(
                elementRef.element as NewsRequest,
                RedeemCallback(this@ExchangeConfirmListener)
            )
        }
    }

}
