package com.belreto.en.RallaVikToDo.documents

import app.drawable.ScannerManager

/**
 * First scan stage: on success it logs the message and starts a scan handled by
 * ScanDisconnectCallback; on error it logs and disconnects without scanning.
 */
class ScanStartCallback(val parent: ListGiftScanCallback) : ScannerManager.ScanCallback {
    override fun processError(error: String) {
        parent.activity.writeLog(error)
        parent.activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        parent.activity.writeLog(msg)
        parent.activity.bsdScan!!.scan(ScanDisconnectCallback(this))
    }

}
