/*
 * Holds one service record: contract, client and device numbers, a phone, a service name, front
 * and back images, two timestamps and a flag. getJSONObject exports only the text fields. The full
 * constructor sets every field and makes an id when none is given, while the empty constructor
 * leaves the defaults in place.
 */
package com.belreto.en.RallaVikToDo.documents.model

import com.belreto.en.RallaVikToDo.utils.AppUtils
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class Servicios : Serializable {

    var uuidServicios: String? = ""
    var numContracto: String? = ""
    var numCliente: String? = ""
    var numDispositivo: String? = ""
    var tel: String? = ""
    var servicio: String? = ""
    var imgFrontal: ByteArray? = null
    var imgTrasera: ByteArray? = null
    var createdAt: Long = 0
    var modifiedAt: Long = 0
    var estado: Boolean = false

    constructor(
        uuidServicios: String?,
        numContracto: String?,
        numCliente: String?,
        numDispositivo: String?,
        tel: String?,
        servicio: String?,
        imgFrontal: ByteArray?,
        imgTrasera: ByteArray?,
        createdAt: Long,
        modifiedAt: Long,
        estado: Boolean
    ) {

        // A null uuidServicios throws here through !!. An empty one gets a value from
        // AppUtils.randomUuid(), so a record built this way always has a non-empty id.
        if (uuidServicios!!.isEmpty()) {
            this.uuidServicios = AppUtils.randomUuid()
        } else {
            this.uuidServicios = uuidServicios
        }
        this.numContracto = numContracto
        this.numCliente = numCliente
        this.numDispositivo = numDispositivo
        this.tel = tel
        this.servicio = servicio
        this.imgFrontal = imgFrontal
        this.imgTrasera = imgTrasera
        this.createdAt = createdAt
        this.modifiedAt = modifiedAt
        this.estado = estado
    }

    constructor()

    /**
     * Writes five fields under display-style keys such as "No. Cliente". The id, both images, the
     * timestamps and estado are not exported. Any JSONException is logged, and the object built so
     * far is returned instead of failing.
     */
    fun getJSONObject(): JSONObject {
        val jsonObject = JSONObject()

        try {
            jsonObject.put("Servicio", servicio)
            jsonObject.put("Contracto", numContracto)
            jsonObject.put("Tel", tel)
            jsonObject.put("No. Cliente", numCliente)
            jsonObject.put("No. Dispositivo", numDispositivo)

        } catch (e: JSONException) {
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: " + e.message)
        }
        return jsonObject
    }
}
