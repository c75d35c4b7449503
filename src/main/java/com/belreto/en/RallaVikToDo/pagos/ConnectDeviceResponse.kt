/*
 * On success, asks the wallet to connect the device and gives DeviceConnectedResponse this object,
 * so it can reach the activity; dukpt results, errors and logs are ignored.
 */
package com.belreto.en.RallaVikToDo.pagos

import com.belreto.bsdn900wallet.BSDn900Wallet
import com.belreto.bsdn900wallet.model.DukptResponse

class ConnectDeviceResponse(val activity: SalePurseActivity) : BSDn900Wallet.AsyncResponse {
    override fun processFinish(result: String) {
        BSDn900Wallet.getInstance().connectDevice(DeviceConnectedResponse(this))
    }

    override fun dukptResponse(dukptResponse: DukptResponse) {
    }

    override fun processError(error: String) {
    }

    override fun writeLog(msg: String) {
    }
}
