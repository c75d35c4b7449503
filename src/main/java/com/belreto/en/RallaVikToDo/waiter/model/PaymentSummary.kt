/*
 * Gson model of a payment summary: a grand total, totals per card type, and a list of payment
 * methods. Each payment method carries its own card-type breakdown and its individual payments.
 * Every field is nullable and has a private setter, so values come only from Gson filling the
 * object by reflection. Callers must handle absent keys as null.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PaymentSummary {
    @Expose
    @SerializedName("total")
    var total: Double? = null
        private set

    @Expose
    @SerializedName("cardTypes")
    var cardTypes: ArrayList<CardTypeSummary>? = null
        private set

    @Expose
    @SerializedName("paymentMethods")
    var paymentMethods: ArrayList<PaymentMethod>? = null
        private set

    /**
     * Used both for the top-level breakdown and for each payment method's breakdown, so changing
     * it affects both.
     */
    class CardTypeSummary {
        @Expose
        @SerializedName("description")
        var description: String? = null
            private set

        @Expose
        @SerializedName("total")
        var total: Double? = null
            private set
    }

    class PaymentDetail {
        @Expose
        @SerializedName("authorization")
        var authorization: String? = null
            private set

        @Expose
        @SerializedName("cardType")
        var cardType: String? = null
            private set

        @Expose
        @SerializedName("total")
        var total: Double? = null
            private set

        @Expose
        @SerializedName("traceNumber")
        var traceNumber: String? = null
            private set

        /**
         * Kept as a string like authorization and traceNumber, so the JSON value is not parsed as
         * a number.
         */
        @Expose
        @SerializedName("transNum")
        var transNum: String? =
            null
            private set
    }

    class PaymentMethod {
        @Expose
        @SerializedName("total")
        var total: Double? = null
            private set

        @Expose
        @SerializedName("description")
        var description: String? = null
            private set

        @Expose
        @SerializedName("cardTypes")
        var cardTypes: ArrayList<CardTypeSummary>? =
            null
            private set

        /**
         * Holds one entry per payment made with this method.
         */
        @Expose
        @SerializedName("details")
        var details: ArrayList<PaymentDetail>? =
            null
            private set
    }

}
