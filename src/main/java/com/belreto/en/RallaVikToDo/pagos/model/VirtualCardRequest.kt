/*
 * Gson request body for changing a virtual card: virtualMethodPaymentId, uuid and pin select the
 * card and authorize the change, and each field ending in New carries a replacement value, next to
 * the recharge settings. All properties are nullable and start null, and Gson leaves null fields
 * out of the JSON unless serializeNulls is enabled, so only the fields that were set get sent.
 */
package com.belreto.en.RallaVikToDo.pagos.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VirtualCardRequest{
    @SerializedName("virtualMethodPaymentId")
    @Expose
    var virtualMethodPaymentId: String? = null

    @SerializedName("uuid")
    @Expose
    var uuid: String? = null

    @SerializedName("pin")
    @Expose
    var pin: String? = null

    @SerializedName("aliasNew")
    @Expose
    var aliasNew: String? = null

    @SerializedName("customerNameNew")
    @Expose
    var customerNameNew: String? = null

    @SerializedName("jidUuidNew")
    @Expose
    var jidUuidNew: String? = null

    @SerializedName("pinNew")
    @Expose
    var pinNew: String? = null

    @SerializedName("limitTypeCatIdNew")
    @Expose
    var limitTypeCatIdNew: Int? = null

    @SerializedName("contactlessTypeCatIdNew")
    @Expose
    var contactlessTypeCatIdNew: String? = null

    @SerializedName("amountLimitNew")
    @Expose
    var amountLimitNew: String? = null

    @SerializedName("aliasMasterNew")
    @Expose
    var aliasMasterNew: String? = null

    @SerializedName("pinMasterNew")
    @Expose
    var pinMasterNew: String? = null

    /**
     * Recharge settings; the key here is automaticRechargeType, not the automaticRechargeTypeCatId
     * that RechargeConfig reads back.
     */
    @SerializedName("rechargeActive")
    @Expose
    var rechargeActive: Boolean? = null

    @SerializedName("automaticRechargeType")
    @Expose
    var automaticRechargeType: Int? = null

    @SerializedName("limitTypeCat")
    @Expose
    var limitTypeCat: Int? = null

    @SerializedName("minAmount")
    @Expose
    var minAmount: String? = null

    @SerializedName("refillAmount")
    @Expose
    var refillAmount: String? = null

    /**
     * Reply holding the resulting alias and a server message.
     */
    class VirtualCardResponse{
        @SerializedName("alias")
        @Expose
        val alias:String? = null

        @SerializedName("message")
        @Expose
        val message:String? = null

    }
}
