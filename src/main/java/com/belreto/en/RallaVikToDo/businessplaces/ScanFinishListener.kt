/*
 * Logs a finished scan and clears the activity's estadoEscaner flag; errors are ignored, leaving
 * the flag as it was.
 */
package com.belreto.en.RallaVikToDo.businessplaces

import app.drawable.ScannerManager

class ScanFinishListener(private val activity: WineCellarPlaceActivity) : ScannerManager.ScanCallback {

    override fun processFinish(msg: String) {
        activity.writeLog(msg)
        activity.estadoEscaner = false
    }

    override fun processError(error: String) {

    }


}
