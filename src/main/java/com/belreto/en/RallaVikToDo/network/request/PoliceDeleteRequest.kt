/*
 * Request body with a single jid that Gson serializes under the "jid" key.
 */
package com.belreto.en.RallaVikToDo.network.request

import com.google.gson.annotations.SerializedName

class PoliceDeleteRequest(jid: String) {
    @SerializedName("jid")
    private var jid: String

    init {
        this.jid = jid

    }
}
