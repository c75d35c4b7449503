package com.belreto.en.RallaVikToDo.documents

import app.drawable.ScannerManager

class ListGiftDisconnectCallback(private val activity: ListGiftActivity) : ScannerManager.ScanCallback {
    /**
     * Scan errors are logged and the scanner is marked idle.
     */
    override fun processError(error: String) {
        activity.writeLog(error)
        activity.estadoEscaner = false
    }

    override fun processFinish(msg: String) {
        activity.writeLog(msg)
        // The scanner is marked idle only after the result has been logged.
        activity.estadoEscaner = false
    }
}
