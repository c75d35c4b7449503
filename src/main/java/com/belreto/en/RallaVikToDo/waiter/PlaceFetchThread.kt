/*
 * Runs a CloudApi place fetch on its own thread for the id held in orderIdRef, and
 * PlaceLogoCallback receives the result.
 */
package com.belreto.en.RallaVikToDo.waiter

import com.belreto.en.RallaVikToDo.network.CloudApi
import kotlin.jvm.internal.Ref

class PlaceFetchThread ( val audit : WaiterAudit, val orderIdRef: Ref.ObjectRef<String>) : Thread() {
    override fun run() {
        CloudApi.getInstance().fetchPlace(orderIdRef.element as String, PlaceLogoCallback(this))
    }
}
