package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuditRecord {
    /**
     * The total defaults to an empty string, not null, when it is missing.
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

    /**
     * These fields have no annotations and are filled locally, not read from the JSON.
     */
    var sequence: Int = 0
    var description: String = ""
    var reference: String = ""
}
