/*
 * It is reached through ScanRestartListener, whose parentListener is the ScanStartListener that
 * holds the activity, hence the two-level reach. Both outcomes stop bsdScan with a null callback
 * and disconnect. Only where the message goes differs: writeLog for errors and writeResult for
 * success.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import app.drawable.ScannerManager

// Last step of the scan chain: reports the result, stops the scanner and disconnects.
class ScanCleanupListener(private val parentListener: ScanRestartListener) : ScannerManager.ScanCallback {

    override fun processError(error: String) {
        parentListener.parentListener.activity.writeLog(error)
        val bsdScan = parentListener.parentListener.activity.bsdScan
        bsdScan!!.stopScan(null)
        parentListener.parentListener.activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        parentListener.parentListener.activity.writeResult(msg)
        val bsdScan = parentListener.parentListener.activity.bsdScan
        bsdScan!!.stopScan(null)
        parentListener.parentListener.activity.disconnectDevice()
    }
}
