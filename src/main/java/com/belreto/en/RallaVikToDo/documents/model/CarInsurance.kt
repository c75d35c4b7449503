/*
 * Holds one car insurance policy: text fields, front and back image bytes, and two timestamps. It
 * can also export a labelled subset of these as JSON. The full constructor assigns every field
 * except estado and generates an id when the given one is empty. The no-argument constructor keeps
 * the defaults (null, 0L, false) so callers can set properties afterwards. getJSONObject reads
 * only the current property values, so it can run at any time after either constructor.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Serializable, so Java serialization writes every field, including both image byte arrays.
 */
class CarInsurance : Serializable {

    var uuidCarInsrance: String? = null

    var numPoliza: String? = null

    var insuranceCompany: String? = null

    var nameInsure: String? = null

    var carModel: String? = null

    var carYear: String? = null

    var expeditionDate: String? = null

    var expirationDate: String? = null

    var imgFrontal: ByteArray? = null

    var imgTrasera: ByteArray? = null

    var createdAt = 0L

    var modifiedAt = 0L

    var estado: Boolean = false

    // Constructor de CarInsurance
    @Suppress("unused")
    constructor()

    // Obtener el JSONObject
    fun getJSONObject(): JSONObject {
        // Keys are Spanish display labels, and the id, insured name, images and timestamps are
        // left out. In org.json, put with a null value removes the key, so a policy with only
        // numPoliza set yields a single "Póliza" entry.
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Póliza", numPoliza)
            jsonObject.put("Compañia", insuranceCompany)
            jsonObject.put("Modelo", carModel)
            jsonObject.put("Año", carYear)
            jsonObject.put("Fecha de expedición", expeditionDate)
            jsonObject.put("Fecha de caducidad", expirationDate)
       } catch (e: JSONException) {
            // On a JSONException the message is logged and the partly filled object is still
            // returned, so callers never receive null.
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: ${e.message}")
        }

        return jsonObject
    }

    // Constructor of CarInsurance
    constructor(uuidCarInsrance: String, numPoliza: String?, insuranceCompany: String?, nameInsure: String?,
                carModel: String?, carYear: String?, expeditionDate: String?, expirationDate: String?,
                imgFrontal: ByteArray?,
                imgTrasera: ByteArray?, createdAt: Long, modifiedAt: Long) {
        // An empty id is replaced with AppUtils.randomUuid(). Passing "" therefore creates a new
        // record, while a non-empty id keeps the existing one.
        if (uuidCarInsrance.isEmpty()) {
            this.uuidCarInsrance = AppUtils.randomUuid()
        } else {
            this.uuidCarInsrance = uuidCarInsrance
        }
        this.numPoliza = numPoliza
        this.insuranceCompany = insuranceCompany
        this.nameInsure = nameInsure
        this.carModel = carModel
        this.carYear = carYear
        this.expeditionDate = expeditionDate
        this.expirationDate = expirationDate
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt
    }


}
