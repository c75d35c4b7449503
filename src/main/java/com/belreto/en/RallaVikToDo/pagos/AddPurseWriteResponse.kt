/*
 * Scanner callback for a write: the finished message and an error are both passed to writeLog,
 * then estadoEscaner is set to false.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

class AddPurseWriteResponse(private val activity: AddPurseActivity) : ScannerManager.ScanCallback {
    override fun processFinish(msg: String) {
        activity.writeLog(msg)
        activity.estadoEscaner = false
    }

    override fun processError(error: String) {
        activity.writeLog(error)
        activity.estadoEscaner = false
    }
}
