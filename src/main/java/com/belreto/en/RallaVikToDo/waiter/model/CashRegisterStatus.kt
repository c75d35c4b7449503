/*
 * Gson model of the current cash-register state. It holds the register and closure numbers, the
 * running total, and the open session with its dates, uuid and user. Any field stays null when its
 * key is missing.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CashRegisterStatus {
    @SerializedName("currentCashRegister")
    @Expose
    var currentCashRegister: Int? = null

    @SerializedName("currentCashRegisterClosure")
    @Expose
    var currentCashRegisterClosure: Int? = null

    @SerializedName("session")
    @Expose
    var session: SessionInfo? = null

    @SerializedName("total")
    @Expose
    var total: Double? = null

    class SessionInfo {
        @SerializedName("sessionDate")
        @Expose
        var sessionDate: String? = null

        /**
         * Mapped from the JSON key fechaContable, the same key AccountingEntry uses for
         * accountingDate.
         */
        @SerializedName("fechaContable")
        @Expose
        var accountingDate: String? = null

        @SerializedName("uuid")
        @Expose
        var uuid: String? = null

        @SerializedName("user")
        @Expose
        var user: UserJIDSS? = null
    }
}
