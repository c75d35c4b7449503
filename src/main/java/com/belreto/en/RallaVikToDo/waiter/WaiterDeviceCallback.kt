/*
 * Routes scanner outcomes to the waiter screen: an error is logged and a result written, and
 * either way the device is disconnected.
 */
package com.belreto.en.RallaVikToDo.waiter

import app.drawable.ScannerManager

class WaiterDeviceCallback internal constructor(private val waiter: ActionsWaiter) : ScannerManager.ScanCallback {

    override fun processError(error: String) {
        waiter.writeLog(error)
        waiter.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        waiter.writeResult(msg)
        waiter.disconnectDevice()
    }

}
