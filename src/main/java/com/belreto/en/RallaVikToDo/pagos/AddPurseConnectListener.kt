/*
 * First step of a three-step scanner chain: success logs the message and starts the scan head with
 * a ScanChainListener, while an error logs and disconnects.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

class AddPurseConnectListener internal constructor(
    internal val activity: AddPurseActivity
) : ScannerManager.ScanCallback {

    override fun processError(error: String) {
        activity.writeLog(error)
        activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        activity.writeLog(msg)
        // Needs bsdScan already set on the activity, since !! throws otherwise.
        val bsdScan: ScannerManager = activity.bsdScan!!
        bsdScan.initScanHead(ScanChainListener(this))
    }
}
