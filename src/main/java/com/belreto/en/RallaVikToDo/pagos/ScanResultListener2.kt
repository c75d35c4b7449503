/*
 * Final stage of the scanner chain, which reaches NFCPagosActivity through two parent links.
 * Success reports the message through writeResult and failure through writeLog; both stop scanning
 * without a callback and disconnect the device.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

internal class ScanResultListener2(private val parent: ScanSessionListener) : ScannerManager.ScanCallback {
    override fun processFinish(msg: String) {
        parent.parent.activity.writeResult(msg)
        parent.parent.activity.bsdScan!!.stopScan(null)
        parent.parent.activity.disconnectDevice()
    }

    override fun processError(error: String) {
        parent.parent.activity.writeLog(error)
        parent.parent.activity.bsdScan!!.stopScan(null)
        parent.parent.activity.disconnectDevice()
    }
}
