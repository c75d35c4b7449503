/*
 * Second step after ConnectDeviceResponse: once the device is connected, copies the wallet's
 * n900Device onto the activity and then its rfCardModule. The other callbacks do nothing.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.bsdn900wallet.model.DukptResponse

class DeviceConnectedResponse(private val wallet: ConnectDeviceResponse) : BSDn900Wallet.AsyncResponse {
    override fun processFinish(result: String) {
        wallet.activity.n900Device = BSDn900Wallet.getInstance().n900Device
        val activity = wallet.activity
        // If the wallet returned no device, this throws because n900Device is read back with !!.
        activity.rfCardModule = activity.n900Device!!.rfCardModule
    }

    override fun dukptResponse(dukptResponse: DukptResponse) {
    }

    override fun processError(error: String) {
    }

    override fun writeLog(msg: String) {
    }
}
