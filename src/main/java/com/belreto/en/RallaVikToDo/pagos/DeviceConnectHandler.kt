/*
 * Second step of wallet setup: once the device connects, copies the library's n900Device and its
 * RF card module onto the activity. Errors, DUKPT responses and log messages are ignored.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.bsdn900wallet.model.DukptResponse

class DeviceConnectHandler(private val parent: WalletInitHandler) : BSDn900Wallet.AsyncResponse {
    override fun processFinish(result: String) {
        parent.activity.n900Device = BSDn900Wallet.getInstance().n900Device
        // The !! throws if the library reports success without a device.
        parent.activity.rfCardModule = parent.activity.n900Device!!.rfCardModule
    }

    override fun processError(error: String) {
    }

    override fun dukptResponse(dukptResponse: DukptResponse) {
    }

    override fun writeLog(msg: String) {
    }
}
