/*
 * Middle step of the scanner chain: once the scan head is ready it starts the scan with a
 * ScanReadCallback, and on error it logs the message and disconnects.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class ScanResultCallback : ScannerManager.ScanCallback {
    internal val parent: BsdScanCallback

    internal constructor(parent: BsdScanCallback) {
        this.parent = parent
    }

    override fun processFinish(msg: String) {
        parent.waiter.writeLog(msg)
        parent.waiter.bsdScan!!.scan(ScanReadCallback(this))
    }

    override fun processError(error: String) {
        parent.waiter.writeLog(error)
        parent.waiter.disconnectDevice()
    }
}
