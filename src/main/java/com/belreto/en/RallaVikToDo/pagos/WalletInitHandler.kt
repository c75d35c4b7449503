/*
 * First step of wallet setup: when initialisation finishes, asks the library to connect the device
 * and passes itself, so DeviceConnectHandler can reach the activity. Every other callback is
 * ignored.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.bsdn900wallet.model.DukptResponse

class WalletInitHandler(val activity: NFCPagosActivity) :
    BSDn900Wallet.AsyncResponse {
    override fun processFinish(result: String) {
        BSDn900Wallet.getInstance().connectDevice(DeviceConnectHandler(this))
    }

    override fun processError(error: String) {
    }

    override fun dukptResponse(dukptResponse: DukptResponse) {
    }

    override fun writeLog(msg: String) {
    }
}
