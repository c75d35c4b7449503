/*
 * Routes scanner outcomes to ListGiftActivity, sending results to writeResult and errors to
 * writeLog. It disconnects the device after either outcome.
 */
package com.belreto.en.RallaVikToDo.documents

import app.drawable.ScannerManager

class ListGiftProcessCallback(private val activity: ListGiftActivity) : ScannerManager.ScanCallback {

  override fun processFinish(msg: String) {
    activity.writeResult(msg)
    activity.disconnectDevice()
  }

  override fun processError(msg: String) {
    activity.writeLog(msg)
    activity.disconnectDevice()
  }
}
