package com.belreto.en.RallaVikToDo.documents

import com.belreto.en.RallaVikToDo.network.CloudApi

/**
 * Started by ListCreditCardContacts.onCreate: requests an access token off the main thread; the
 * answer comes back to the activity's EventBus subscribers.
 */
internal class SyncThread : Thread() {
    override fun run() {
        CloudApi.getInstance().getToken(false)
    }
}
