/*
 * Models a CURP record: number, full name, issue date, front and back images and timestamps.
 * getJSONObject exports only the number, name and date under Spanish labels. The full constructor
 * copies every argument and generates an id when the given one is empty.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class Curp : Serializable {


    var uuidCurp: String? = null

    var numCurp: String? = null

    var fullName: String? = null

    var expeditionDate: String? = null

    var imgFrontal: ByteArray? = null

    var imgTrasera: ByteArray? = null

    var createdAt = 0L

    var modifiedAt = 0L

    var estado: Boolean = false

    // Constructor de Curp
    @Suppress("unused")
    constructor()

    // Obtener el JSONObject
    fun getJSONObject(): JSONObject {
        // Null properties are dropped because org.json removes a key when put is given null. A
        // default instance therefore exports {}.
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Curp", numCurp)
            jsonObject.put("Nombre", fullName)
            jsonObject.put("Fecha de expedición", expeditionDate)
        } catch (e: JSONException) {
            // A JSONException is only logged, and the partly filled object is still returned.
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: ${e.message}")
        }

        return jsonObject
    }

    // Constructor of Curp
    constructor(uuidCurp: String, numCurp: String?, fullName: String?, expeditionDate: String?,
                imgFrontal: ByteArray?,
                imgTrasera: ByteArray?, createdAt: Long, modifiedAt: Long) {
        // An empty string gets a fresh AppUtils.randomUuid(); any other value is kept as the
        // existing id.
        if (uuidCurp.isEmpty()) {
            this.uuidCurp = AppUtils.randomUuid()
        } else {
            this.uuidCurp = uuidCurp
        }
        this.numCurp = numCurp
        this.fullName = fullName
        this.expeditionDate = expeditionDate
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt
    }


}
