package com.belreto.en.RallaVikToDo.businessplaces

import app.drawable.ScannerManager

// First step of the scan chain: once the scan head is ready, the next listener starts scanning.
class ScanStartListener(val activity: WineCellarPlaceActivity) : ScannerManager.ScanCallback {

    override fun processError(error: String) {
        activity.writeLog(error)
        activity.disconnectDevice()
    }

    /**
     * On success the chain continues instead of disconnecting; only errors disconnect here.
     */
    override fun processFinish(msg: String) {
        activity.writeLog(msg)
        val bsdScan = activity.bsdScan
        bsdScan!!.initScanHead(ScanRestartListener(this))
    }
}
