/*
 * Gson model of one accounting entry for an order group. It holds top-level amounts, a list of
 * sub-accounts with their item lines, and totals for each payment method. Only fields marked
 * @Expose take part when Gson is built to require that annotation. Every field is nullable, so a
 * key missing from the JSON leaves its field null.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Entrada contable de un recibo.
 */
class AccountingEntry {
    @SerializedName("orderGroupId")
    @Expose
    var orderGroupId: String? = null

    /**
     * The JSON key is fechaContable, not the property name, so the annotation value, not the
     * Kotlin name, must match the payload.
     */
    @SerializedName("fechaContable")
    @Expose
    var accountingDate: String? = null

    @SerializedName("account")
    @Expose
    var account: String? = null

    @SerializedName("tax")
    @Expose
    var tax: Double? = null

    @SerializedName("subTotal")
    @Expose
    var subTotal: Double? = null

    @SerializedName("total")
    @Expose
    var total: Double? = null

    @SerializedName("debt")
    @Expose
    var debt: Double? = null

    @SerializedName("accounts")
    @Expose
    var accounts: ArrayList<SubAccount>? = null

    @SerializedName("paymentMethods")
    @Expose
    var paymentMethods: ArrayList<PaymentSummary>? = null

    /**
     * One sub-account total together with the item lines listed under it.
     */
    class SubAccount {
        @SerializedName("subAccount")
        @Expose
        var subAccount: String? = null

        @SerializedName("total")
        @Expose
        var total: Double? = null

        @SerializedName("lines")
        @Expose
        var lines: ArrayList<AccountLine>? = null
    }

    /**
     * qty is an Int here, while TableOrders.OrderLine keeps qty as a String.
     */
    class AccountLine {
        @SerializedName("qty")
        @Expose
        var qty: Int? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("price")
        @Expose
        var price: Double? = null

        @SerializedName("total")
        @Expose
        var total: Double? = null
    }

    /**
     * Total received through one payment method, labeled by description.
     */
    class PaymentSummary {
        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("total")
        @Expose
        var total: Double? = null
    }
}
