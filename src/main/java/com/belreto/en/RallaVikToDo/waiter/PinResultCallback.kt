/*
 * Handles the PIN login reply: a failure shows the message as a toast, while success clears
 * waitingForNote and sets scanMode and estadoEscaner before startScan is called.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.widget.Toast
import com.belreto.en.RallaVikToDo.network.CloudApi

class PinResultCallback internal constructor(private val owner: PinEntryListener) : CloudApi.ResultCallback {

    override fun onFailed(message: String) {
        Toast.makeText(owner.parent.waiter, message, Toast.LENGTH_SHORT).show()
    }

    override fun onFinished(result: Any) {
        owner.parent.waiter.waitingForNote = false
        owner.parent.waiter.scanMode = 3
        owner.parent.waiter.estadoEscaner = true
        owner.parent.waiter.startScan()
    }
}
