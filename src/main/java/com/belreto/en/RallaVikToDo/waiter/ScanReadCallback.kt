/*
 * Last step of the scanner chain: a successful read goes to writeResult and an error to writeLog,
 * and in both cases the scan is stopped and the device disconnected.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class ScanReadCallback : ScannerManager.ScanCallback {
    private val parent: ScanResultCallback

    internal constructor(parent: ScanResultCallback) {
        this.parent = parent
    }

    override fun processFinish(msg: String) {
        parent.parent.waiter.writeResult(msg)
        parent.parent.waiter.bsdScan!!.stopScan(null)
        parent.parent.waiter.disconnectDevice()
    }

    override fun processError(error: String) {
        parent.parent.waiter.writeLog(error)
        parent.parent.waiter.bsdScan!!.stopScan(null)
        parent.parent.waiter.disconnectDevice()
    }
}
