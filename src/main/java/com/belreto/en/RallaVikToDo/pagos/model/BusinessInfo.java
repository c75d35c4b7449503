/*
 * Carries ten string fields describing a business, each bound by Gson to the JSON key named in its
 * @SerializedName. PayMonto nests one instance under "businessInfo", so these keys appear inside
 * that object when a sale is serialized. Every field has a plain getter and setter with no checks.
 * A field left unset is null, and Gson leaves its key out by default.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BusinessInfo {
    @SerializedName("affiliationNumber")
    @Expose
    private String affiliationNumber;
    @SerializedName("businessCity")
    @Expose
    private String businessCity;
    @SerializedName("businessCountryCode")
    @Expose
    private String businessCountryCode;
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("businessStateCode")
    @Expose
    private String businessStateCode;
    @SerializedName("businessTypeCode")
    @Expose
    private String businessTypeCode;
    /**
     * Kept as free text; nothing here checks the code's format or length.
     */
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("fiid")
    @Expose
    private String fiid;
    @SerializedName("logicalNetwork")
    @Expose
    private String logicalNetwork;
    @SerializedName("placeId")
    @Expose
    private String placeId;

    //getters
    public String getAffiliationNumber() {
        return affiliationNumber;
    }

    public String getBusinessCity() {
        return businessCity;
    }

    public String getBusinessCountryCode() {
        return businessCountryCode;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getBusinessStateCode() {
        return businessStateCode;
    }

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFiid() {
        return fiid;
    }

    public String getLogicalNetwork() {
        return logicalNetwork;
    }

    public String getPlaceId() {
        return placeId;
    }

    //setters


    public void setAffiliationNumber(String affiliationNumber) {
        this.affiliationNumber = affiliationNumber;
    }

    public void setBusinessCity(String businessCity) {
        this.businessCity = businessCity;
    }

    public void setBusinessCountryCode(String businessCountryCode) {
        this.businessCountryCode = businessCountryCode;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessStateCode(String businessStateCode) {
        this.businessStateCode = businessStateCode;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setFiid(String fiid) {
        this.fiid = fiid;
    }

    public void setLogicalNetwork(String logicalNetwork) {
        this.logicalNetwork = logicalNetwork;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
