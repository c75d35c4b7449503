/*
 * Second stage of a scan: whether the scan fails or finishes, the outcome is logged or written,
 * and then scanning stops and the device disconnects.
 */
package com.belreto.en.RallaVikToDo.documents

import app.drawable.ScannerManager

class ScanDisconnectCallback(private val parent: ScanStartCallback) : ScannerManager.ScanCallback {
    override fun processError(error: String) {
        // The activity is reached through ScanStartCallback's public parent, which holds the
        // ListGiftScanCallback.
        parent.parent.activity.writeLog(error)
        parent.parent.activity.bsdScan!!.stopScan(null)
        parent.parent.activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        parent.parent.activity.writeResult(msg)
        parent.parent.activity.bsdScan!!.stopScan(null)
        parent.parent.activity.disconnectDevice()
    }

}
