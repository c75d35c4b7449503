/*
 * Gson model of a sales summary. It holds counts of sales, cancelled sales and sales with refund,
 * a total across payment methods and an overall sales total, plus lists of per-method totals and
 * individual sale transactions.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Resumen de ventas.
 */
class SalesSummary {
    @SerializedName("countSales")
    @Expose
    var countSales: Int? = null

    @SerializedName("countCancelledSales")
    @Expose
    var countCancelledSales: Int? = null

    @SerializedName("countSalesWithRefund")
    @Expose
    var countSalesWithRefund: Int? = null

    /**
     * paymentMethodsTotal and salesTotal come as separate fields; this class neither sums
     * paymentMethods nor checks that the two agree.
     */
    @SerializedName("paymentMethodsTotal")
    @Expose
    var paymentMethodsTotal: Double? = null

    @SerializedName("salesTotal")
    @Expose
    var salesTotal: Double? = null

    @SerializedName("paymentMethods")
    @Expose
    var paymentMethods: ArrayList<PaymentMethodTotal>? = null

    @SerializedName("sales")
    @Expose
    var sales: ArrayList<SaleTransaction>? = null

    class PaymentMethodTotal {
        @SerializedName("paymentMethod")
        @Expose
        var paymentMethod: String? = null

        @SerializedName("total")
        @Expose
        var total: Double? = null
    }

    class SaleTransaction {
        /**
         * The snake-case JSON key trans_num maps to transNum; the transaction number is kept as a
         * String.
         */
        @SerializedName("trans_num")
        @Expose
        var transNum: String? = null

        @SerializedName("total")
        @Expose
        var total: Double? = null
    }
}
