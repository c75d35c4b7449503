/*
 * Stores a driver's licence: holder name, folio number, address, issue and expiry dates, licence
 * type, two images and timestamps. getJSONObject turns the text fields into a Spanish-labelled
 * JSON object, and the full constructor copies its arguments. As in the other models, an empty id
 * makes the constructor generate one, and estado keeps its default false unless it is set later.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class DriverLicense : Serializable {

    var uuidDriverLicense: String? = null

    var fullName: String? = null

    var numFolio: String? = null

    var address: String? = null

    var expeditionDate: String? = null

    var expirationDate: String? = null

    var typeLicense: String? = null

    var imgFrontal: ByteArray? = null

    var imgTrasera: ByteArray? = null

    var createdAt = 0L

    var modifiedAt = 0L

    var estado: Boolean = false

    // Constructor de DriverLicense
    @Suppress("unused")
    constructor()

    // Obtener el JSONObject
    fun getJSONObject(): JSONObject {
        // Six keys are written, with the folio under "Licencia". Images, id and timestamps are
        // excluded. A null field drops its key, so a licence with only fullName and typeLicense
        // gives two entries.
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Licencia", numFolio)
            jsonObject.put("Nombre", fullName)
            jsonObject.put("Dirección", address)
            jsonObject.put("Fecha de expedición", expeditionDate)
            jsonObject.put("Fecha de caducidad", expirationDate)
            jsonObject.put("Tipo de licencia", typeLicense)

       } catch (e: JSONException) {
            // A JSONException is logged rather than thrown, and whatever was put before it stays
            // in the returned object.
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: ${e.message}")
        }

        return jsonObject
    }


    // Constructor of DriverLicense
    constructor(uuidDriverLicense: String, fullName: String?, numFolio: String?, address: String?,
                expeditionDate: String?, expirationDate: String?,
                typeLicense: String?, imgFrontal: ByteArray?, imgTrasera: ByteArray?,
                createdAt: Long, modifiedAt: Long) {

        // An empty uuidDriverLicense is treated as a new licence and given AppUtils.randomUuid();
        // a non-empty one is kept as is.
        if (uuidDriverLicense.isEmpty()) {
            this.uuidDriverLicense = AppUtils.randomUuid()
        } else {
            this.uuidDriverLicense = uuidDriverLicense
        }

        this.fullName = fullName
        this.numFolio = numFolio
        this.address = address
        this.expeditionDate = expeditionDate
        this.expirationDate = expirationDate
        this.typeLicense = typeLicense
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt
    }


}
