/*
 * Scanner callback for AddPurseActivity: a finished scan's message goes to writeResult, an error
 * goes to writeLog, and in either case the device is then disconnected.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

class AddPurseCardResponse(private val activity: AddPurseActivity) : ScannerManager.ScanCallback {
    override fun processFinish(msg: String) {
        activity.writeResult(msg)
        activity.disconnectDevice()
    }

    override fun processError(error: String) {
        activity.writeLog(error)
        activity.disconnectDevice()
    }
}
