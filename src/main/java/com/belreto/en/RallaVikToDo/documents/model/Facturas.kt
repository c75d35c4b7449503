/*
 * Models an invoice or bill: concept, document number, two URLs, two phones, dates, a maintenance
 * date, images, timestamps and a state flag. Unlike the other document models, its string fields
 * default to "" instead of null, and the full constructor also sets mantenimientoDate and estado.
 * getJSONObject exports a six-key subset under display labels.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class Facturas : Serializable {

    /**
     * Because the default is "", the JSON from a no-argument instance contains these keys with
     * empty-string values instead of omitting them.
     */
    var uuidFacturas: String? = ""

    var concepto: String? = ""

    var numDocument: String? = ""

    var url: String? = ""

    var urlAdditional: String? = ""

    var tel: String? = ""

    var telSecundario: String? = ""

    var expeditionDate: String? = ""

    var expirationDate: String? = ""

    var imgFrontal: ByteArray? = null

    var imgTrasera: ByteArray? = null

    var createdAt = 0L

    var modifiedAt = 0L

    /**
     * Unlike the other strings this defaults to null, so "MantenimientoDate" is absent from the
     * JSON until a value is set. The full constructor takes it as a non-null String.
     */
    var mantenimientoDate: String? = null

    var estado: Boolean = false

    // Constructor de Facturas
    @Suppress("unused")
    constructor()

    // Obtener el JSONObject
    fun getJSONObject(): JSONObject {
        // Exports number, concept, main phone, maintenance date and both dates. url,
        // urlAdditional, telSecundario, images, id and timestamps are not included.
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Factura", numDocument)
            jsonObject.put("Concepto", concepto)
            jsonObject.put("Tel", tel)
            jsonObject.put("MantenimientoDate", mantenimientoDate)
            jsonObject.put("Fecha de expedición", expeditionDate)
            jsonObject.put("Fecha de caducidad", expirationDate)
        } catch (e: JSONException) {
            // The error is only logged; keys put before the failure remain in the returned object.
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: ${e.message}")
        }

        return jsonObject
    }

    // Constructor of Facturas
    constructor(uuidFacturas: String?, concepto: String?, numDocument: String?, url: String?, urlAdditional: String?,
                tel: String?, telSecundario: String?, expeditionDate: String?, expirationDate: String?,
                imgFrontal: ByteArray?,
                imgTrasera: ByteArray?, createdAt: Long, modifiedAt: Long, mantenimientoDate: String, estado: Boolean) {
        // The parameter is nullable, but !! throws NullPointerException on null. Callers must pass
        // "" to get a generated id, or a non-empty id to keep an existing record.
        if (uuidFacturas!!.isEmpty()) {
            this.uuidFacturas = AppUtils.randomUuid()
        } else {
            this.uuidFacturas = uuidFacturas
        }
        this.concepto = concepto
        this.numDocument = numDocument
        this.url = url
        this.urlAdditional = urlAdditional
        this.tel = tel
        this.telSecundario = telSecundario
        this.expeditionDate = expeditionDate
        this.expirationDate = expirationDate
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt
        this.mantenimientoDate = mantenimientoDate
        this.estado = estado
    }


}
