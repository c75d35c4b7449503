/*
 * Gson-mapped models for alias handling. The outer class's mutable alias, jidUuid and pin form an
 * outgoing body. The nested classes hold read-only response data whose fields start null and stay
 * null for any key the JSON lacks. VirtualCardDetail nests a RechargeConfig under
 * "automaticRecharge", so one response decodes into both objects.
 */
package com.belreto.en.RallaVikToDo.pagos.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AliasRegistration{
    @SerializedName("alias")
    @Expose
    var alias:kotlin.String? = null

    @SerializedName("jidUuid")
    @Expose
    var jidUuid:kotlin.String? = null

    @SerializedName("pin")
    @Expose
    var pin:kotlin.String? = null

    /**
     * Automatic-recharge settings; minAmount and refillAmount arrive as strings, so any arithmetic
     * on them needs parsing first.
     */
    class RechargeConfig{
        @SerializedName("automaticRechargeTypeCatId")
        @Expose
        val automaticRechargeTypeCatId:kotlin.Int? = null

        @SerializedName("minAmount")
        @Expose
        val minAmount:kotlin.String? = null

        @SerializedName("refillAmount")
        @Expose
        val refillAmount:kotlin.String? = null
    }
    class VirtualCardDetail{
        @SerializedName("virtualMethodPaymentId")
        @Expose
        val virtualMethodPaymentId:kotlin.String? = null

        @SerializedName("uuid")
        @Expose
        val uuid:kotlin.String? = null

        @SerializedName("alias")
        @Expose
        val alias:kotlin.String? = null

        @SerializedName("jidUuid")
        @Expose
        val jidUuid:kotlin.String? = null

        @SerializedName("customerName")
        @Expose
        val customerName:kotlin.String? = null

        @SerializedName("limitTypeCatId")
        @Expose
        val limitTypeCatId:kotlin.Int? = null

        @SerializedName("contactlessTypeCatId")
        @Expose
        val contactlessTypeCatId:kotlin.String? = null

        @SerializedName("amountLimit")
        @Expose
        val amountLimit:kotlin.String? = null

        @SerializedName("aliasMaster")
        @Expose
        val aliasMaster:kotlin.String? = null

        @SerializedName("message")
        @Expose
        val message:kotlin.String? = null

        /**
         * Null when the response carries no automaticRecharge object.
         */
        @SerializedName("automaticRecharge")
        @Expose
        val automaticRecharge:RechargeConfig? = null
    }

}
