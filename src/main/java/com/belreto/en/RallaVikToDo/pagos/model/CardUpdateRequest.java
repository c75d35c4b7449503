/*
 * Request body for changing a card's settings: callers fill the fields with setters, and Gson
 * turns the object into JSON keyed by the @SerializedName values. The nested MessageResponse reads
 * back only a message text.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardUpdateRequest {

    // 1. Campos Request
    @SerializedName("jidUuid")
    @Expose
    private String jidUuid;

    @SerializedName("aliasNew")
    @Expose
    private String aliasNew;

    @SerializedName("pinMaster")
    @Expose
    private String pinMaster;

    @SerializedName("alias")
    @Expose
    private String alias;

    @SerializedName("pinNew")
    @Expose
    private String pinNew;

    @SerializedName("customerNameNew")
    @Expose
    private String customerNameNew;

    @SerializedName("amountLimitNew")
    @Expose
    private String amountLimitNew;

    /**
     * Unset String fields stay null, and Gson's default settings leave them out of the JSON, but
     * this int is written as 0 when it is never set.
     */
    @SerializedName("limitTypeCatIdNew")
    @Expose
    private int limitTypeCatIdNew;

    /**
     * No setter exists for this field, so every request built in code sends 30.
     */
    @SerializedName("blockingLevel")
    @Expose
    private int blockingLevel = 30;

    // 3. Getters
    public String getAmountLimitNew() {
        return amountLimitNew;
    }

    public String getAliasNew() {
        return aliasNew;
    }

    public int getLimitTypeCatIdNew() { return limitTypeCatIdNew; }

    public String getCustomerNameNew() { return customerNameNew; }

    // 4. Setters
    public void setAlias(String alias) { this.alias = alias; }
    public void setAmountLimitNew(String amountLimitNew) { this.amountLimitNew = amountLimitNew; }
    public void setCustomerNameNew(String customerNameNew) { this.customerNameNew = customerNameNew; }
    public void setJidUuid(String jidUuid) { this.jidUuid = jidUuid; }
    public void setPinMaster(String pinMaster) { this.pinMaster = pinMaster; }
    public void setPinNew(String pinNew) { this.pinNew = pinNew; }

    public void setAliasNew(String aliasNew) {
        this.aliasNew = aliasNew;
    }

    public void setLimitTypeCatIdNew(int limitTypeCatIdNew) {
        this.limitTypeCatIdNew = limitTypeCatIdNew;
    }

    /**
     * This is a non-static inner class, so a MessageResponse made with new needs an enclosing
     * CardUpdateRequest instance.
     */
    public class MessageResponse {
        @Expose
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
