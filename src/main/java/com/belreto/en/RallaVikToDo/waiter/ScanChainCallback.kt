/*
 * The second scanner step. After the scan head is set up, it logs and starts a scan that reports
 * to ScanDisconnectCallback. An error logs and disconnects.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class ScanChainCallback ( val parent : ScanStartCallback) : ScannerManager.ScanCallback {


    override fun processFinish(msg : String){
        parent.activity.writeLog(msg)
        parent.activity.getBsdScan()!!.scan(ScanDisconnectCallback(this))
    }

    override fun processError(error : String) {
        parent.activity.writeLog(error)
        parent.activity.disconnectDevice()
    }
}
