/*
 * Handles the PIN login reply from ScanPinVerifier: a failure only shows a toast; a success clears
 * waitingForNote, sets scanMode 1 and estadoEscaner true, then starts scanning again.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi

class ScanRestartCallback internal constructor(private val owner: ScanPinVerifier) : CloudApi.ResultCallback {

    override fun onFailed(message: String) {
        Toast.makeText(owner.owner.waiter, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any) {
        owner.owner.waiter.waitingForNote = false
        owner.owner.waiter.scanMode = 1
        owner.owner.waiter.estadoEscaner = true
        owner.owner.waiter.startScan()
    }
}
