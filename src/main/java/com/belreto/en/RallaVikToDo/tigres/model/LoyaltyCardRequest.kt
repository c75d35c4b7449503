/*
 * Gson models: a one-field request keyed "correo" and a nested, read-only LoyaltyCard shape.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoyaltyCardRequest {
    @SerializedName("correo")
    @Expose
    private var correo: String? = null


    /**
     * The private field has no getter, so this setter is the only way Kotlin code can fill it.
     */
    fun setEmail(correo: String?) {
        this.correo = correo
    }


    /**
     * Properties are vals set to null, so only reflection such as Gson's fills them, and keys
     * missing from the JSON stay null.
     */
    class LoyaltyCard {
        @SerializedName("nombre")
        @Expose
        val nombre: String? = null

        @SerializedName("codigo")
        @Expose
        val codigo: String? = null

        @SerializedName("tipo")
        @Expose
        val tipo: String? = null

        @SerializedName("puntos")
        @Expose
        val puntos: String? = null

        @SerializedName("history")
        @Expose
        val history: List<PointsHistory>? = null
    }
}
