/*
 * Second step of the scanner chain, reaching the activity through parentListener: success logs and
 * starts the scan with a ScanFinishDisconnector wrapping this listener, while an error logs and
 * disconnects.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

class ScanChainListener internal constructor(
    internal val parentListener: AddPurseConnectListener
) : ScannerManager.ScanCallback {

    override fun processError(error: String) {
        parentListener.activity.writeLog(error)
        parentListener.activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        parentListener.activity.writeLog(msg)
        val bsdScan: ScannerManager =
            parentListener.activity.bsdScan!!
        bsdScan.scan(ScanFinishDisconnector(this))
    }
}
