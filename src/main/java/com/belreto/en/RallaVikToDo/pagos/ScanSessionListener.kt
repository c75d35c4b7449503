/*
 * Second stage of the scanner chain. Once the scan head is initialized, it logs the message and
 * starts a scan handled by ScanResultListener2; on error it logs and disconnects.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

internal class ScanSessionListener(val parent: ActivityScanListener) : ScannerManager.ScanCallback {
    override fun processFinish(msg: String) {
        parent.activity.writeLog(msg)
        parent.activity.bsdScan!!.scan(ScanResultListener2(this))
    }

    override fun processError(error: String) {
        parent.activity.writeLog(error)
        parent.activity.disconnectDevice()
    }
}
