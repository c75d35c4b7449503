/*
 * The first scanner step. On success, it logs and initializes the scan head with
 * ScanChainCallback. An error logs and disconnects.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class ScanStartCallback(val activity : ScanerTabletActivity) : ScannerManager.ScanCallback {


    override fun processFinish(msg : String){
        activity.writeLog(msg)
        activity.getBsdScan()!!.initScanHead(ScanChainCallback(this))
    }

    override fun processError(error : String){
        activity.writeLog(error)
        activity.disconnectDevice()
    }
}
