/*
 * Sends a finished scan's message to NFCPagosActivity's log and marks its scanner closed; errors
 * are ignored.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

class ScanResultListener(private val activity: NFCPagosActivity) : ScannerManager.ScanCallback {

    override fun processFinish(msg: String) {

        activity.writeLog(msg)
        activity.estadoEscaner = false

    }

    override fun processError(error: String) {
    }


}
