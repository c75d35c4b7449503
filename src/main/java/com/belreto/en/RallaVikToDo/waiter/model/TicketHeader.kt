/*
 * Gson model of the header printed on tickets. It holds company name, two street lines,
 * municipality, state, issuing place, tax id and phone, the layout's logo, header and footer
 * texts, and the place affiliations. Spanish JSON keys map to English property names, so each
 * annotation value must keep matching the payload.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Datos de cabecera e impresión para los tickets.
 */
class TicketHeader {

    @SerializedName("empresa")
    @Expose
    var companyName: String? = null

    @SerializedName("calleNum1")
    @Expose
    var street1: String? = null

    @SerializedName("calleNum2")
    @Expose
    var street2: String? = null

    @SerializedName("municipio")
    @Expose
    var municipality: String? = null

    @SerializedName("estado")
    @Expose
    var state: String? = null

    @SerializedName("emitidoEn")
    @Expose
    var issuedAt: String? = null

    /**
     * The JSON key rfc maps to taxId.
     */
    @SerializedName("rfc")
    @Expose
    var taxId: String? = null

    @SerializedName("telefono")
    @Expose
    var phone: String? = null

    @SerializedName("ticket")
    @Expose
    var ticket: TicketLayout? = null

    /**
     * Maps affiliationLst to a list of PlaceAffiliation from the rallavik model package; the field
     * is null when the key is absent.
     */
    @SerializedName("affiliationLst")
    @Expose
    var affiliations: ArrayList<PlaceAffiliation>? = null

    /**
     * Logo, header and footer for the printed ticket, each a nullable String.
     */
    class TicketLayout {
        @SerializedName("logo")
        @Expose
        var logo: String? = null

        @SerializedName("header")
        @Expose
        var header: String? = null

        @SerializedName("footer")
        @Expose
        var footer: String? = null
    }
}
