/*
 * Gson models for an alias update: the outer class holds the alias, jidUuid and pin to send, and
 * BalanceResponse reads back newBalance and a message, both strings left null when absent.
 */
package com.belreto.en.RallaVikToDo.pagos.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AliasUpdate{
    @SerializedName("alias")
    @Expose
    var alias: String? = null

    @SerializedName("jidUuid")
    @Expose
    var jidUuid: String? = null

    @SerializedName("pin")
    @Expose
    var pin: String? = null

    class BalanceResponse{
        @SerializedName("newBalance")
        @Expose
        val newBalance:String? = null
        @SerializedName("message")
        @Expose
        val message:String? = null
    }

}
