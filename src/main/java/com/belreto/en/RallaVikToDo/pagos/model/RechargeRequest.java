package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a purse recharge: place, purse alias, customer, amount (cents, as text) and the
 * recharge type.
 */
public class RechargeRequest {

    @SerializedName("placeId")
    @Expose
    private String placeId;
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("customerId")
    @Expose
    private String customerId;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("type")
    @Expose
    private String type;

    public RechargeRequest(String placeId, String alias, String customerId, String amount, String type) {
        this.placeId = placeId;
        this.alias = alias;
        this.customerId = customerId;
        this.amount = amount;
        this.type = type;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getAlias() {
        return alias;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
