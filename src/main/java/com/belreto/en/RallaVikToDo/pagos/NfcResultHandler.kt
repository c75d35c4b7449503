/*
 * Routes a scan outcome to the activity, errors to its log and results to its result output, then
 * disconnects the device in both cases.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

class NfcResultHandler(private val activity: NFCPagosActivity) : ScannerManager.ScanCallback {

    override fun processError(error: String) {
        activity.writeLog(error)
        activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        activity.writeResult(msg)
        activity.disconnectDevice()
    }
}
