/*
 * Single-step scanner callback: success writes the message as the result and an error writes it to
 * the log, and both then disconnect the device.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import app.drawable.ScannerManager

class ScanResultListener(private val activity: WineCellarPlaceActivity) : ScannerManager.ScanCallback {

    override fun processError(error: String) {
        activity.writeLog(error)
        activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        activity.writeResult(msg)
        activity.disconnectDevice()
    }
}
