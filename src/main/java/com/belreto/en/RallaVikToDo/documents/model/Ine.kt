/*
 * Holds one INE record: identity and address fields, dates and front and back images. It is built
 * either empty and then filled by assignment, or all at once through the full constructor, which
 * fills in an id when given an empty one. getJSONObject exports eight of the text fields under
 * Spanish keys, and Serializable covers every field, images included.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class Ine: Serializable {
    var uuidIne: String? = null
    var claveElector: String? = null
    var fullName: String? = null
    var age: String? = null
    var gender: String? = null
    var address: String? = null
    var expeditionDate: String? = null
    var expirationDate: String? = null
    var state: String? = null
    var municipality: String? = null
    var location: String? = null
    var section: String? = null
    var issue: String? = null
    var folio: String? = null
    var imgFrontal: ByteArray? = null
    var imgTrasera: ByteArray? = null
    var createdAt: Long = 0
    var modifiedAt: Long = 0
    /**
     * Both constructors leave this false; only direct assignment changes it.
     */
    var estado: Boolean = false

    constructor()

    /**
     * Leaves out the id, age, location, section, issue, folio, images, timestamps and flag.
     * org.json drops a key whose value is null, so unset fields do not appear in the output.
     */
    fun getJSONObject(): JSONObject {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("INE", claveElector)
            jsonObject.put("Nombre", fullName)
            jsonObject.put("Género", gender)
            jsonObject.put("Dirección", address)
            jsonObject.put("Estado", state)
            jsonObject.put("Municipio", municipality)
            jsonObject.put("Fecha de expedición", expeditionDate)
            jsonObject.put("Fecha de caducidad", expirationDate)

        } catch (e: JSONException) {
            // An exception stops the remaining puts, and whatever was added so far is still
            // returned.
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: " + e.message)
        }

        return jsonObject
    }

    constructor(uuidIne: String,
            claveElector: String?,
            fullName: String?,
            age: String?,
            gender: String?,
            address: String?,
            expeditionDate: String?,
            expirationDate: String?,
            state: String?,
            municipality: String?,
            location: String?,
            section: String?,
            issue: String?,
            folio: String?,
            imgFrontal: ByteArray?,
            imgTrasera: ByteArray?,
            createdAt: Long,
            modifiedAt: Long
    ) {
        // Given "" the id comes from AppUtils.randomUuid(); a non-empty id is kept as is.
        if (uuidIne.isEmpty()) {
            this.uuidIne = AppUtils.randomUuid()
        } else {
            this.uuidIne = uuidIne
        }

        this.claveElector = claveElector
        this.fullName = fullName
        this.age = age
        this.gender = gender
        this.address = address
        this.expeditionDate = expeditionDate
        this.expirationDate = expirationDate
        this.state = state
        this.municipality = municipality
        this.location = location
        this.section = section
        this.issue = issue
        this.folio = folio
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt

    }
}
