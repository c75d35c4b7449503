/*
 * All four AsyncResponse methods, writeLog included, have empty bodies, so nothing a wallet call
 * reports through this object reaches the app.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.bsdn900wallet.model.DukptResponse

// Wallet callback that ignores every response.
internal class WalletResponseLogger : BSDn900Wallet.AsyncResponse {

    override fun processFinish(result: String) {
    }

    override fun dukptResponse(dukptResponse: DukptResponse) {
    }

    override fun processError(error: String) {
    }

    override fun writeLog(msg: String) {
    }
}
