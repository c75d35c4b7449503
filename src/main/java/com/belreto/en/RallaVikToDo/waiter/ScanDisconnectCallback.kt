/*
 * The last scanner step. A result is written out and an error is logged, and both paths then stop
 * scanning and disconnect the device, reaching the activity through both parent callbacks.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class ScanDisconnectCallback ( val parent : ScanChainCallback ) : ScannerManager.ScanCallback {


    override fun processFinish(msg : String){
        parent.parent.activity.writeResult(msg)
        parent.parent.activity.getBsdScan()!!.stopScan(null )
        parent.parent.activity.disconnectDevice()

    }

    override fun processError(error : String){
        parent.parent.activity.writeLog(error)
        parent.parent.activity.getBsdScan()!!.stopScan(null )
        parent.parent.activity.disconnectDevice()

    }
}
