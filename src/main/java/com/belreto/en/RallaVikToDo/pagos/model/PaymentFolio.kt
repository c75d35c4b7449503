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
     * Response carrying the status string and the charge details, each null when the server
     * omits it.
     */
    class PaymentStatus{
        @SerializedName("status")
        @Expose
        val status:String? = null
        // The charge of an approved payment, as the paying screen shows it (bank, amount,
        // reference, authorization, folio, card digits, merchant).
        @SerializedName("address")
        @Expose
        val address:String? = null
        @SerializedName("total")
        @Expose
        val total:String? = null
        @SerializedName("refNum")
        @Expose
        val refNum:String? = null
        @SerializedName("auth")
        @Expose
        val auth:String? = null
        @SerializedName("folio")
        @Expose
        val folio:String? = null
        @SerializedName("card")
        @Expose
        val card:String? = null
        @SerializedName("merchant")
        @Expose
        val merchant:String? = null
    }
}
