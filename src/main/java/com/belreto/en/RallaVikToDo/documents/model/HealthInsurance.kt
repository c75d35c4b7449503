/*
 * Holds one health-insurance record as nullable mutable fields, built either empty and then filled
 * by assignment, or all at once through the full constructor, which supplies an id when given an
 * empty one. getJSONObject exports a fixed subset of the text fields under Spanish keys.
 * Serializable lets the whole record, including both image byte arrays, go through Java
 * serialization.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class HealthInsurance: Serializable {
    var uuidHealtInsurance: String? = null
    var numPoliza: String? = null
    var insuranceCompany: String? = null
    var nameInsure: String? = null
    var expeditionDate: String? = null
    var expirationDate: String? = null
    var familyNumber: String? = null
    var typeInsurance: String? = null
    var imgFrontal: ByteArray? = null
    var imgTrasera: ByteArray? = null
    var createdAt: Long = 0
    var modifiedAt: Long = 0
    /**
     * No constructor parameter sets this flag, so it stays false until assigned directly.
     */
    var estado: Boolean = false

    constructor()

    /**
     * Exports only the policy, company, family number, type and both dates. With org.json, putting
     * a null value removes the key, so unset fields are missing from the output instead of
     * appearing as null.
     */
    fun getJSONObject(): JSONObject {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Póliza", numPoliza)
            jsonObject.put("Compañia", insuranceCompany)
            jsonObject.put("Número de familia", familyNumber)
            jsonObject.put("Tipo de seguro", typeInsurance)
            jsonObject.put("Fecha de expedición", expeditionDate)
            jsonObject.put("Fecha de caducidad", expirationDate)

        } catch (e: JSONException) {
            // If a put throws, the remaining puts are skipped and the partially filled object is
            // still returned.
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: " + e.message)
        }

        return jsonObject
    }

    constructor(uuidHealtInsurance: String,
                                    numPoliza: String?,
                                    insuranceCompany: String?,
                                    nameInsure: String?,
                                    expeditionDate: String?,
                                    expirationDate: String?,
                                    familyNumber: String?,
                                    typeInsurance: String?,
                                    imgFrontal: ByteArray?,
                                    imgTrasera: ByteArray?,
                                    createdAt: Long,
                                    modifiedAt: Long
    ) {

        // An empty id is replaced by the result of AppUtils.randomUuid(); any other value is kept
        // as given.
        if (uuidHealtInsurance.isEmpty()) {
            this.uuidHealtInsurance = AppUtils.randomUuid()
        } else {
            this.uuidHealtInsurance = uuidHealtInsurance
        }

        this.numPoliza = numPoliza
        this.insuranceCompany = insuranceCompany
        this.nameInsure = nameInsure
        this.expeditionDate = expeditionDate
        this.expirationDate = expirationDate
        this.familyNumber = familyNumber
        this.typeInsurance = typeInsurance
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt

    }
}
