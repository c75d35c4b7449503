/*
 * Holds one record of text fields, an optional front image, two timestamps and a flag, and exports
 * the text fields as a JSONObject. The full constructor sets every field and makes an id when none
 * is given, while the empty constructor keeps the defaults.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class Recetas : Serializable {

    var uuidMedico: String? = ""
    var diagnostico: String? = ""
    var dosis: String? = ""
    var medico: String? = ""
    var tel: String? = ""
    var fecha: String? = ""
    var imgFrontal: ByteArray? = null
    var createdAt: Long = 0
    var modifiedAt: Long = 0
    var estado: Boolean = false

    /**
     * Callers pass medico before diagnostico, unlike the field order. A null uuidMedico throws
     * through !!, an empty one is replaced by AppUtils.randomUuid(), and any other value is kept.
     */
    constructor(
        uuidMedico: String?,
        medico: String?,
        diagnostico: String?,
        dosis: String?,
        tel: String?,
        fecha: String?,
        imgFrontal: ByteArray?,
        createdAt: Long,
        modifiedAt: Long,
        estado: Boolean
    ) {
        if (uuidMedico!!.isEmpty()) {
            this.uuidMedico = AppUtils.randomUuid()
        }else
            this.uuidMedico = uuidMedico
        this.diagnostico = diagnostico
        this.dosis = dosis
        this.medico = medico
        this.tel = tel
        this.fecha = fecha
        this.imgFrontal = imgFrontal
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt
        this.estado = estado
    }

    constructor()


    /**
     * Exports only five text fields under Spanish keys, leaving out the id, image, timestamps and
     * estado. A JSONException is logged, and the partly filled object is still returned.
     */
    fun getJSONObject(): JSONObject
    {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Medico", medico)
            jsonObject.put("Diagnóstico", diagnostico)
            jsonObject.put("Tel", tel)
            jsonObject.put("Dosis", dosis)
            jsonObject.put("Fecha", fecha)
        } catch (e: JSONException) {
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: " + e.message)
        }
        return jsonObject
    }
}
