/*
 * Gson response envelope: message, success flag and a list of TicketInfo entries, each mapping
 * JSON keys such as "fila" and "asiento" to the properties row and seat, with a nested
 * RenewalPeriod.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TicketListResponse {
    @SerializedName("message")
    @Expose
    val message: String? = null

    /**
     * Defaults to false when the key is absent, unlike the nullable properties around it.
     */
    @SerializedName("success")
    @Expose
    val success: Boolean = false

    @SerializedName("data")
    @Expose
    val data: ArrayList<TicketInfo>? = null

    class TicketInfo {
        @SerializedName("nombrePaquete")
        @Expose
        val packageName: String? = null

        @SerializedName("nombreEncabezado")
        @Expose
        val headerName: String? = null

        @SerializedName("fila")
        @Expose
        val row: String? = null

        @SerializedName("asiento")
        @Expose
        val seat: String? = null

        @SerializedName("seccion")
        @Expose
        val section: String? = null

        @SerializedName("nombrePropietario")
        @Expose
        val ownerName: String? = null

        @SerializedName("codigoActivacion")
        @Expose
        val activationCode: String? = null

        @SerializedName("periodoRenovacion")
        @Expose
        val renewalPeriod: RenewalPeriod? = null
    }

    /**
     * Both dates stay raw strings; nothing here parses them or checks their format.
     */
    class RenewalPeriod {
        @SerializedName("fechaInicio")
        @Expose
        val startDate: String? = null

        @SerializedName("fechaFin")
        @Expose
        val endDate: String? = null
    }
}
