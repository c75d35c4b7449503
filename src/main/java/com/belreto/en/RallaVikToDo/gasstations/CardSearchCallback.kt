/*
 * Receives the card the user picked for a pump and starts the charge. It shows the progress
 * dialog, then sends the payment with the token's access token and the profile's vault value,
 * passing the pump name and card alias on to CardPaymentCallback.
 */
package com.belreto.en.RallaVikToDo.gasstations

import com.belreto.en.RallaVikToDo.gasstations.util.UtilBusiness
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.pagos.model.Payment
import com.belreto.en.RallaVikToDo.pagos.model.Token
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager

    class CardSearchCallback internal constructor(outer: TokenResponseCallback, token: Token) : UtilBusiness.CardPayListener {
        val outer = outer
        val token = token

        override fun onCardPay(toke: String, client: String, payment: Payment, aliasTarjeta: String, bombaName: String) {
            this.outer.activity.barProgress.show(this.outer.activity, false)
            CloudApi.getInstance().setPayment(this.token.getAccess_token(), ProfileManager.getInstance().paymentInfo.vaultValue0, payment, CardPaymentCallback(this, bombaName, aliasTarjeta))
        }
    }
