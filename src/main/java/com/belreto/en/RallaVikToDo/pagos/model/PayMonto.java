/*
 * Sale data that Payment nests under "sale": a BusinessInfo object; origin, sale type, tip, total
 * and transaction identifier as strings; and an extraInfo flag. getOrigen/setOrigen and
 * getOrigin/setOrigin all use the single origin field, so whichever setter ran last decides the
 * "origin" key.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PayMonto {
    @SerializedName("businessInfo")
    @Expose
    private BusinessInfo businessInfo;
    @SerializedName("origin")
    @Expose
    private String origin;
    @SerializedName("saleType")
    @Expose
    private String saleType;
    @SerializedName("tip")
    @Expose
    private String tip;
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("transactionIdentifier")
    @Expose
    private String transactionIdentifier;
    /**
     * Defaults to true. With the implicit no-arg constructor, Gson keeps true when the key is
     * missing, and as a primitive it is always written. With no accessor, only the initializer or
     * incoming JSON sets it.
     */
    @SerializedName("extraInfo")
    @Expose
    private boolean extraInfo = true;


    //getters
    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public String getOrigen() {
        return origin;
    }

    public String getOrigin() {
        return origin;
    }

    public String getSaleType() {
        return saleType;
    }

    public String getTip() {
        return tip;
    }

    public String getTotal() {
        return total;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    //setters
    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    public void setOrigen(String origin) {
        this.origin = origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSaleType(String saleType) {
        this.saleType = saleType;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }
}
