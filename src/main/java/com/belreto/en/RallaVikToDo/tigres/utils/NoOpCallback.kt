/*
 * CloudApi callback that ignores both success and failure, for calls whose outcome is not needed.
 */
package com.belreto.en.RallaVikToDo.tigres.utils

import com.belreto.en.RallaVikToDo.network.CloudApi

class NoOpCallback internal constructor() : CloudApi.ResultCallback {

    override fun onFinished(result: Any) {
        // No opera
    }

    override fun onFailed(message: String) {
        // No opera
    }
}
