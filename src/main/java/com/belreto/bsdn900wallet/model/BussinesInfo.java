/*
 * Mutable holder of a business's identity for a sale: affiliation number, currency code, FIID,
 * logical network, name, city, state, country and type codes, all as strings. Values come in
 * together through the constructor or one at a time through setters, with no checks, so nulls and
 * empty strings pass through unchanged. getJsonString serialises the object with Gson, which works
 * from field names and by default leaves out null fields, so an unset value is absent from the
 * JSON rather than written as null.
 */
package com.belreto.bsdn900wallet.model;

import com.google.gson.Gson;

public class BussinesInfo {
    /**
     * Fields are package-private, so classes in this package can read them directly; Gson uses
     * these names as JSON keys, so renaming one changes the output.
     */
    String affiliationNumber;
    String currencyCode;
    String fiid;
    String logicalNetwork;
    String businessName;
    String businessCity;
    String businessStateCode;
    String businessCountryCode;
    String businessTypeCode;

    /**
     * Parameters follow the same order as SaleTransaction.BusinessInfo and
     * RequestDUKPT.BusinessInfo, so one argument list fits all three.
     */
    public BussinesInfo(String
                                affiliationNumber,
                        String currencyCode,
                        String fiid,
                        String logicalNetwork,
                        String businessName,
                        String businessCity,
                        String businessStateCode,
                        String businessCountryCode,
                        String businessTypeCode) {
        this.affiliationNumber = affiliationNumber;
        this.currencyCode = currencyCode;
        this.fiid = fiid;
        this.logicalNetwork = logicalNetwork;
        this.businessName = businessName;
        this.businessCity = businessCity;
        this.businessStateCode = businessStateCode;
        this.businessCountryCode = businessCountryCode;
        this.businessTypeCode = businessTypeCode;
    }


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

    /**
     * Final and builds a new Gson on each call; output keys follow the field declaration order,
     * e.g. {"affiliationNumber":…,"currencyCode":…}.
     */
    public final String getJsonString() {
        return new Gson().toJson(this);
    }

    public String getLogicalNetwork() {
        return logicalNetwork;
    }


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

}
