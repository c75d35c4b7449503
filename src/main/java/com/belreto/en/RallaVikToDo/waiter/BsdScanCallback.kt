/*
 * First step of the scanner chain: on success the scan head is initialised with a
 * ScanResultCallback, and on error the message is logged and the device disconnected.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class BsdScanCallback internal constructor(internal val waiter: ActionsWaiter) : ScannerManager.ScanCallback {

    override fun processFinish(msg: String) {
        waiter.writeLog(msg)
        waiter.bsdScan!!.initScanHead(ScanResultCallback(this))
    }

    override fun processError(error: String) {
        waiter.writeLog(error)
        waiter.disconnectDevice()
    }
}
