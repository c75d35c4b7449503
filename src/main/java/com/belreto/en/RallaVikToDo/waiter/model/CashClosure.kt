/*
 * Gson model of a cash-register closure with its cash count. It holds place, device, operator,
 * responsible and auditor identifiers, text totals, one Int per cash denomination, and a total
 * plus a quantity for each of two digital payment channels. Top-level amounts are Strings while
 * digital totals are Doubles, so moving values between them needs conversion.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Datos para el cierre de caja (arqueo de efectivo y digitales).
 */
class CashClosure {
    @SerializedName("currency")
    @Expose
    var currency: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

    @SerializedName("operatorJid")
    @Expose
    var operatorJid: String? = null

    @SerializedName("placeId")
    @Expose
    var placeId: String? = null

    /**
     * total, others and cashTotal are kept as text, not as numbers.
     */
    @SerializedName("total")
    @Expose
    var total: String? = null

    @SerializedName("others")
    @Expose
    var others: String? = null

    @SerializedName("othersDescription")
    @Expose
    var othersDescription: String? = null

    @SerializedName("cashTotal")
    @Expose
    var cashTotal: String? = null

    @SerializedName("operatorName")
    @Expose
    var operatorName: String? = null

    @SerializedName("responsibleForMovementJid")
    @Expose
    var responsibleForMovementJid: String? = null

    @SerializedName("auditorJid")
    @Expose
    var auditorJid: String? = null

    /**
     * Denomination values keyed in JSON by face value; null when the key is absent.
     */
    @SerializedName("cash")
    @Expose
    var cash: CashDenominations? = null

    @SerializedName("paymentsDigital")
    @Expose
    var paymentsDigital: DigitalPayments? = null

    class CashDenominations {
        @SerializedName("1000")
        @Expose
        var denomination1000: Int? = null

        @SerializedName("500")
        @Expose
        var denomination500: Int? = null

        @SerializedName("200")
        @Expose
        var denomination200: Int? = null

        @SerializedName("100")
        @Expose
        var denomination100: Int? = null

        @SerializedName("50")
        @Expose
        var denomination50: Int? = null

        @SerializedName("20")
        @Expose
        var denomination20: Int? = null

        @SerializedName("10")
        @Expose
        var denomination10: Int? = null

        @SerializedName("5")
        @Expose
        var denomination5: Int? = null

        @SerializedName("2")
        @Expose
        var denomination2: Int? = null

        @SerializedName("1")
        @Expose
        var denomination1: Int? = null

        /**
         * The key must stay the exact string "0.50"; a payload using "0.5" would not match and
         * would leave this field null.
         */
        @SerializedName("0.50")
        @Expose
        var denomination0_50: Int? = null
    }

    /**
     * One entry per card channel; a channel missing from the JSON stays null.
     */
    class DigitalPayments {
        @SerializedName("PROSA")
        @Expose
        var prosa: ProsaPayment? = null

        @SerializedName("AMEX")
        @Expose
        var amex: AmexPayment? = null
    }

    /**
     * ProsaPayment and AmexPayment have identical fields, a Double total and an Int quantity, yet
     * are separate types and are not interchangeable.
     */
    class ProsaPayment {
        @SerializedName("total")
        @Expose
        var total: Double? = null

        @SerializedName("quantity")
        @Expose
        var quantity: Int? = null
    }

    class AmexPayment {
        @SerializedName("total")
        @Expose
        var total: Double? = null

        @SerializedName("quantity")
        @Expose
        var quantity: Int? = null
    }
}
