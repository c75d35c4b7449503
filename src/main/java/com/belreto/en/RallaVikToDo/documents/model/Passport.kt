/*
 * Holds one passport record with identity fields, dates and front and back images, and its text
 * fields start as empty strings. The full constructor accepts only non-null arguments, so a record
 * built that way has no null fields, and it generates an id when given an empty one. getJSONObject
 * exports every text field except the id under Spanish keys.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class Passport: Serializable {
    var uuidPassport: String? = ""
    var numPassport: String? = ""
    var fullName: String? = ""
    var nationalidad: String? = ""
    var birthdate: String? = ""
    var gender: String? = ""
    var expeditionDate: String? = ""
    var expirationDate: String? = ""
    var imgFrontal: ByteArray? = null
    var imgTrasera: ByteArray? = null
    var createdAt: Long = 0
    var modifiedAt: Long = 0
    /**
     * This is not a constructor parameter, so it stays false until assigned.
     */
    var estado: Boolean = false

    constructor()

    /**
     * Skips the id, images, timestamps and flag. A field later set to null by assignment is
     * dropped from the output, because org.json removes keys that are put with null.
     */
    fun getJSONObject(): JSONObject {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Pasaporte", numPassport)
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

    constructor(uuidPassport: String,
                             numPassport: String,
                             fullName: String,
                             nationalidad: String,
                             birthdate: String,
                             gender: String,
                             expeditionDate: String,
                             expirationDate: String,
                             imgFrontal: ByteArray,
                             imgTrasera: ByteArray,
                             createdAt: Long,
                             modifiedAt: Long
    ) {
        // An empty id gets a value from AppUtils.randomUuid(); otherwise the given id is kept.
        if (uuidPassport.isEmpty()) {
            this.uuidPassport = AppUtils.randomUuid()
        } else {
            this.uuidPassport = uuidPassport
        }

        this.numPassport = numPassport
        this.fullName = fullName
        this.nationalidad = nationalidad
        this.birthdate = birthdate
        this.gender = gender
        this.expeditionDate = expeditionDate
        this.expirationDate = expirationDate
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt

    }
}
