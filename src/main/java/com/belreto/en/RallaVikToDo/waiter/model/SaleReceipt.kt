/*
 * Gson model of one sale receipt. It holds header fields, subtotal, taxes, total and total paid,
 * the payment forms used, and the item lines. paid has neither @Expose nor SerializedName, so it
 * defaults to false and is left out when Gson requires the annotation.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaleReceipt {
    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("date")
    @Expose
    var date: String? = null

    @SerializedName("operatorName")
    @Expose
    var operatorName: String? = null

    @SerializedName("subtotal")
    @Expose
    var subtotal: Double? = null

    @SerializedName("taxes")
    @Expose
    var taxes: Double? = null

    @SerializedName("total")
    @Expose
    var total: Double? = null

    /**
     * totalPaid and total arrive as separate values; this class does not compare them or derive
     * paid from them.
     */
    @SerializedName("totalPaid")
    @Expose
    var totalPaid: Double? = null

    var paid: Boolean = false

    @SerializedName("paymentForms")
    @Expose
    var paymentForms: ArrayList<PaymentForm>? = null

    @SerializedName("lines")
    @Expose
    var lines: ArrayList<ReceiptLine>? = null

    /**
     * One item line with quantity, unit price and line total as sent. For example, 2 at 35.0
     * arrives with total 70.0; nothing here recomputes it.
     */
    class ReceiptLine {
        @SerializedName("quantity")
        @Expose
        var quantity: Int? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("priceUnit")
        @Expose
        var priceUnit: Double? = null

        @SerializedName("total")
        @Expose
        var total: Double? = null
    }

    /**
     * Amount paid through one payment form; the list allows several forms on one receipt.
     */
    class PaymentForm {
        @SerializedName("paymentForm")
        @Expose
        var paymentForm: String? = null

        @SerializedName("total")
        @Expose
        var total: Double? = null
    }
}
