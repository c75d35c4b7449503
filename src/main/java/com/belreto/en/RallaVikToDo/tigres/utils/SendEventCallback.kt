package com.belreto.en.RallaVikToDo.tigres.utils

import com.belreto.en.RallaVikToDo.network.CloudApi
import common.internal.logging.Logger2

/**
 * Result of a loyalty event sent by TigresDialogs.sendEvent; the outcome is only logged.
 */
class SendEventCallback : CloudApi.ResultCallback {
    override fun onFinished(result: Any?) {
        Logger2.debug("sendEvent: $result")
    }

    override fun onFailed(msg: String?) {
        Logger2.error("sendEvent failed: $msg")
    }
}
