/*
 * A CloudApi result callback that ignores both success and failure.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi

class NoopObjectCallback : CloudApi.ResultCallback {

    override fun onFinished(result: Any) {
    }

    override fun onFailed(message: String) {
    }
}
