/*
 * Last step of the scanner chain, reaching the activity through both earlier listeners. Success
 * writes the message as the scan result instead of a log line. Either outcome then stops the scan
 * and disconnects the device.
 */
package com.belreto.en.RallaVikToDo.pagos

import app.drawable.ScannerManager

class ScanFinishDisconnector internal constructor(
    private val chainedListener: ScanChainListener
) : ScannerManager.ScanCallback {

    override fun processError(error: String) {
        chainedListener.parentListener.activity.writeLog(error)
        val bsdScan: ScannerManager =
            chainedListener.parentListener.activity.bsdScan!!
        // stopScan runs before disconnectDevice, in the same order as the success path.
        bsdScan.stopScan(null)
        chainedListener.parentListener.activity.disconnectDevice()
    }

    override fun processFinish(msg: String) {
        chainedListener.parentListener.activity.writeResult(msg)
        val bsdScan: ScannerManager =
            chainedListener.parentListener.activity.bsdScan!!
        bsdScan.stopScan(null)
        chainedListener.parentListener.activity.disconnectDevice()
    }
}
