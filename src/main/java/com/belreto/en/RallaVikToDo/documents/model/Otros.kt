/*
 * Holds a free-form document record with a description, link, phone number, dates and a single
 * image, and its text fields start as empty strings rather than null. Only the full constructor
 * takes the estado flag. getJSONObject exports just the description, url and tel fields.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class Otros: Serializable {
    var uuidOtro: String? = ""
    var descripcion: String? = ""
    var url: String? = ""
    var tel: String? = ""
    var expeditionDate: String? = ""
    var expirationDate: String? = ""
    var imgFrontal: ByteArray? = null
    var createdAt: Long = 0
    var modifiedAt: Long = 0
    var estado: Boolean = false

    constructor()

    /**
     * Only three fields are exported. One set to null is left out, since org.json removes a key
     * that is put with null.
     */
    fun getJSONObject(): JSONObject {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Descripción", descripcion)
            jsonObject.put("Url", url)
            jsonObject.put("Tel", tel)

        } catch (e: JSONException) {
            // A failed put skips the keys after it, and the partial object is still returned.
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: " + e.message)
        }

        return jsonObject
    }

    constructor(uuidOtro: String?,
                          descripcion: String?,
                          url: String?,
                          tel: String?,
                          expeditionDate: String?,
                          expirationDate: String?,
                          imgFrontal: ByteArray?,
                          createdAt: Long,
                          modifiedAt: Long,
                          estado:Boolean
    ) {
        // A null id throws NullPointerException here; an empty one is replaced by
        // AppUtils.randomUuid().
        if (uuidOtro!!.isEmpty()) {
            this.uuidOtro = AppUtils.randomUuid()
        } else {
            this.uuidOtro = uuidOtro
        }

        this.descripcion = descripcion
        this.url = url
        this.tel = tel
        this.expeditionDate = expeditionDate
        this.expirationDate = expirationDate
        this.imgFrontal = imgFrontal
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt
        this.estado = estado

    }
}
