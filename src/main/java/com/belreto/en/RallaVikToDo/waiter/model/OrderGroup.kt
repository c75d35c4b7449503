/*
 * Gson model of an order group identified by orderGroupId and uuid, with nested types that list
 * the operators serving a table. number has no @Expose, so Gson skips it when that annotation is
 * required, and it defaults to 0.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderGroup {
    @SerializedName("orderGroupId")
    @Expose
    var orderGroupId: String? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

    var number: Int = 0

    class TableOperators {
        @SerializedName("tableName")
        @Expose
        var tableName: String? = null

        @SerializedName("operators")
        @Expose
        var operators: ArrayList<OperatorInfo>? = null
    }

    class OperatorInfo {
        @SerializedName("operatorJid")
        @Expose
        var operatorJid: String? = null

        @SerializedName("operatorName")
        @Expose
        var operatorName: String? = null
    }
}
