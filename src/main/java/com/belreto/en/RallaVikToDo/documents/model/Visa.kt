/*
 * Holds one visa record: name, visa number, nationality, gender, birth, issue and expiry dates,
 * front and back images, and two timestamps. getJSONObject exports the text fields under Spanish
 * labels. Unlike the other fields, the strings default to null, and the empty constructor keeps
 * those nulls.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class Visa : Serializable {

    var uuidVisa: String? = null
    var fullName: String? = null
    var numVisa: String? = null
    var birthdate: String? = null
    var nationalidad: String? = null
    var gender: String? = null
    var expeditionDate: String? = null
    var expirationDate: String? = null
    var imgFrontal: ByteArray? = null
    var imgTrasera: ByteArray? = null
    var createdAt: Long = 0
    var modifiedAt: Long = 0
    var estado: Boolean = false

    /**
     * uuidVisa is non-null, so the empty check below needs no !!. This constructor takes no
     * estado, so that field stays false until it is set afterwards.
     */
    constructor(
        uuidVisa: String,
        fullName: String?,
        numVisa: String?,
        birthdate: String?,
        nationalidad: String?,
        gender: String?,
        expeditionDate: String?,
        expirationDate: String?,
        imgFrontal: ByteArray?,
        imgTrasera: ByteArray?,
        createdAt: Long,
        modifiedAt: Long
    ) {
        // An empty id gets a value from AppUtils.randomUuid(), and any other id is kept as given.
        if (uuidVisa.isEmpty()) {
            this.uuidVisa = AppUtils.randomUuid()
        } else {
            this.uuidVisa = uuidVisa
        }

        this.fullName = fullName
        this.numVisa = numVisa
        this.birthdate = birthdate
        this.nationalidad = nationalidad
        this.gender = gender
        this.expeditionDate = expeditionDate
        this.expirationDate = expirationDate
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt
    }

    constructor()


    /**
     * Writes the seven text fields under Spanish labels, in order from visa number to expiry date.
     * The id, images, timestamps and estado are left out. On a JSONException the error is logged,
     * and the partly filled object is returned.
     */
    fun getJSONObject(): JSONObject {
        val jsonObject = JSONObject()


        try {
            jsonObject.put("Visa", numVisa)
            jsonObject.put("Nombre", fullName)
            jsonObject.put("Nacionalidad", nationalidad)
            jsonObject.put("Fecha de nacimiento", birthdate)
            jsonObject.put("Género", gender)
            jsonObject.put("Fecha de expedición", expeditionDate)
            jsonObject.put("Fecha de caducidad", expirationDate)

        } catch (e: JSONException) {
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: " + e.message)
        }
        return jsonObject
    }
}
