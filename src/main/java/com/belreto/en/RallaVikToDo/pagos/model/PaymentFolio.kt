package com.belreto.en.RallaVikToDo.pagos.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson body sending a folio and client id; both fields are private, so they are only written to
 * JSON, never read from Kotlin.
 */
class PaymentFolio(
        @SerializedName("folio")
        @Expose
        private val folio:String?,
        @SerializedName("clientId")
        @Expose
        private val clientId:String?){

    /**
     * Response carrying only a status string, null when the server omits it.
     */
    class PaymentStatus{
        @SerializedName("status")
        @Expose
        val status:String? = null
    }
}
