/*
 * Holds a parsed JSON response made of a list of tags and one customer record, with Gson binding
 * each property to the key named in its @SerializedName. Both top-level properties default to
 * null, so callers must handle a response that carries neither.
 */
package com.belreto.en.RallaVikToDo.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuickPassResponse(
    @SerializedName("tags")
    val tags: ArrayList<Tag>? = null,
    @SerializedName("customer")
    val customer: Customer? = null
) {

    /**
     * One entry of the tags array; its JSON keys are capitalised, so each property is bound
     * through its annotation rather than its Kotlin name.
     */
    inner class Tag {
        @SerializedName("QpassId")
        var qPassId: String? = ""

        @SerializedName("ExpirationDate")
        var expirationDate: String? = ""

        @SerializedName("TagStatus")
        var status: String? = ""

        @SerializedName("Balance")
        var balance: Double? = 0.0
    }

    inner class Customer {
        @SerializedName("CustomerName")
        var customerName: String? = null

        @SerializedName("CustomerSurname")
        var customerSurname: String? = null

        /**
         * The name is split over three nullable parts: CustomerName, CustomerSurname and this
         * second surname. Identity fields start as null, while the address and contact fields
         * start as empty strings.
         */
        @SerializedName("CustomerSurname_2")
        var customerSurname2: String? = null

        @SerializedName("IdCustomer")
        var idCustomer: String? = null

        @SerializedName("Address")
        var address: String? = ""

        @SerializedName("City")
        var city: String? = ""

        @SerializedName("Colony")
        var colony: String? = ""

        @SerializedName("PostalCode")
        var postalCode: String? = ""

        @SerializedName("IdCustomerCountry")
        var idCustomerCountry: String? = ""

        @SerializedName("PhoneNumber")
        var phoneNumber: String? = ""

        @SerializedName("EMail")
        var email: String? = ""
    }
}
