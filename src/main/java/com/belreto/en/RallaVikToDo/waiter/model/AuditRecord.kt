/*
 * Gson model of an audit movement, filled through Builder. The constructor fixes session, user,
 * device and reference. Chained with* calls then set type, responsible, notes, currency, total and
 * reason, and build returns the record. sequence, description and reference carry no @Expose, so a
 * Gson configured to require that annotation skips them.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuditRecord {
    /**
     * total is a non-null String defaulting to empty, unlike the nullable Double totals in the
     * other models; withTotal replaces it.
     */
    @SerializedName("total")
    @Expose
    var total: String = ""

    @SerializedName("auditType")
    @Expose
    var auditType: String? = null

    @SerializedName("createdAt")
    @Expose
    var createdAt: Long? = null

    var sequence: Int = 0
    var description: String = ""
    var reference: String = ""

    @SerializedName("sessionId")
    @Expose
    var sessionId: String? = null

    @SerializedName("userJid")
    @Expose
    var userJid: String? = null

    @SerializedName("userName")
    @Expose
    var userName: String? = null

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

    @SerializedName("responsable")
    @Expose
    var responsable: String? = null

    @SerializedName("notes")
    @Expose
    var notes: String? = null

    @SerializedName("currencyType")
    @Expose
    var currencyType: String? = null

    @SerializedName("motivo")
    @Expose
    var motivo: String? = null

    /** Fills a movement to send: who, on which session and device, then what and how much. */
    class Builder(sessionId: String?, userJid: String?, userName: String?, deviceId: String?, reference: String) {
        /**
         * Each Builder owns one record, and build returns that same instance, so a with* call made
         * after build still changes the record already returned.
         */
        private val record = AuditRecord()

        init {
            record.sessionId = sessionId
            record.userJid = userJid
            record.userName = userName
            record.deviceId = deviceId
            record.reference = reference
        }

        /**
         * Each with* method returns the Builder through apply so calls chain; calling the same one
         * twice keeps the last value.
         */
        fun withType(type: String) = apply { record.auditType = type }
        fun withResponsable(responsable: String) = apply { record.responsable = responsable }
        fun withNotes(notes: String) = apply { record.notes = notes }
        fun withCurrencyType(currencyType: String) = apply { record.currencyType = currencyType }
        fun withTotal(total: String) = apply { record.total = total }
        fun withMotivo(motivo: String) = apply { record.motivo = motivo }
        fun build(): AuditRecord = record
    }

    companion object {
        @JvmStatic
        fun builder(sessionId: String?, userJid: String?, userName: String?, deviceId: String?, reference: String) =
            Builder(sessionId, userJid, userName, deviceId, reference)
    }
}
