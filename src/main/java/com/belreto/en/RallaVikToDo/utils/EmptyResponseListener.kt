package com.belreto.en.RallaVikToDo.utils

import com.belreto.en.RallaVikToDo.waiter.adapter.ResponseCallback

/**
 * Response listener that ignores the result
 */
class EmptyResponseListener internal constructor() : ResponseCallback {
    /**
     * This is used where a callback is required but the result is not needed.
     */
    override fun response(reponse: Any) {
    }
}
