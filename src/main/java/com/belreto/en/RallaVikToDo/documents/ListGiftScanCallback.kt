/*
 * Logs every scanner message to ListGiftActivity. An error then disconnects the device, while a
 * finish starts the scan head with a ScanStartCallback wrapping this callback.
 */
package com.belreto.en.RallaVikToDo.documents

import app.drawable.ScannerManager

class ListGiftScanCallback(val activity: ListGiftActivity) : ScannerManager.ScanCallback {
    override fun processError(error: String) {
        activity.writeLog(error)
        activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        activity.writeLog(msg)
        activity.bsdScan!!.initScanHead(ScanStartCallback(this))
    }

}
