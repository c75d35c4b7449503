/*
 * First stage of the scanner chain, called after the device connects. It logs the message and
 * initializes the scan head with ScanSessionListener; an error is logged and disconnects the
 * device.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

internal class ActivityScanListener(val activity: NFCPagosActivity) : ScannerManager.ScanCallback {
    override fun processFinish(msg: String) {
        activity.writeLog(msg)
        activity.bsdScan!!.initScanHead(ScanSessionListener(this))
    }

    override fun processError(error: String) {
        activity.writeLog(error)
        activity.disconnectDevice()
    }
}
