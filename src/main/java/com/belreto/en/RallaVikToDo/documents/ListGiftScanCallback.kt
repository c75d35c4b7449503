package com.belreto.en.RallaVikToDo.documents

import app.drawable.ScannerManager

class ScanCallback(private val activity: ListGiftActivity) : ScannerManager.ScanCallback {
    /**
     * Scan errors are ignored, so scanner state is left as it was.
     */
    override fun processError(error: String) { }

    override fun processFinish(msg: String) {
        activity.writeLog(msg)
        // The scanner is marked idle only after the result has been logged.
        activity.estadoEscaner = false
    }
}
