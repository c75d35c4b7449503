/*
 * Second step of the scan chain, after initScanHead: success logs and starts a scan that reports
 * to ScanCleanupListener, while an error logs and disconnects without scanning.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import app.drawable.ScannerManager

class ScanRestartListener(val parentListener: ScanStartListener) : ScannerManager.ScanCallback {


    override fun processError(error: String) {

        parentListener.activity.writeLog(error)
        parentListener.activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        parentListener.activity.writeLog(msg)
        val bsdScan = parentListener.activity.bsdScan
        bsdScan!!.scan(ScanCleanupListener(this))
    }
}
