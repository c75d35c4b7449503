package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Merchant affiliation of a card transaction: affiliation number, business name, street, city
 * and state code, as the receipt prints them. Read with Gson.
 */
public class Affiliation implements java.io.Serializable {

    @SerializedName("affiliationNumber")
    @Expose
    private String affiliationNumber;
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("businessCity")
    @Expose
    private String businessCity;
    @SerializedName("businessStateCode")
    @Expose
    private String businessStateCode;
    @SerializedName("rfc")
    @Expose
    private String rfc;
    @SerializedName("phone")
    @Expose
    private String phone;

    public String getAffiliationNumber() {
        return affiliationNumber;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getStreet() {
        return street;
    }

    public String getBusinessCity() {
        return businessCity;
    }

    public String getBusinessStateCode() {
        return businessStateCode;
    }

    // The receipt builders read the same values as name, merchant name, number, address and city.
    public String getName() {
        return businessName;
    }

    public String getMerchantName() {
        return businessName;
    }

    public String getNumber() {
        return affiliationNumber;
    }

    public String getAddress() {
        return street;
    }

    public String getCity() {
        return businessCity;
    }
    public String getRfc() {
        return rfc;
    }
    public String getPhone() {
        return phone;
    }
}
