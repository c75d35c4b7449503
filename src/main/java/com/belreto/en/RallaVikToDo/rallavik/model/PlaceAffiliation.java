/*
 * Holds a place's merchant and payment-acceptance settings as Gson reads them from JSON: seller
 * contact and address, business type and location codes, currency, network and aggregator
 * identifiers, and an affiliation number and type. Every JSON-bound field is a String tied to its
 * key by @SerializedName and @Expose. Four further fields, UserId, discountApplies, itemId and
 * SchoolEnrollmentID, carry neither annotation and have setters. A Gson that skips unexposed
 * fields leaves those four out of both parsing and output, while a default Gson matches them by
 * their exact field names. The bean has no validation or cross-field logic, so any value,
 * including null, is stored as given.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PlaceAffiliation
{
    /**
     * All exposed fields are Strings, so numeric codes such as postal, country or currency codes
     * keep their JSON text, including leading zeros. Gson's string adapter also turns a JSON
     * number or boolean here into its text form.
     */
    @Expose
    @SerializedName("tokenRequestorId")
    private String tokenRequestorId;

    @Expose
    @SerializedName("cardAcceptorIdentificationCode")
    private String cardAcceptorIdentificationCode;

    @Expose
    @SerializedName("affiliationType")
    private String affiliationType;

    @Expose
    @SerializedName("logicalNetwork")
    private String logicalNetwork;

    @Expose
    @SerializedName("businessName")
    private String businessName;

    @Expose
    @SerializedName("sellerEmailAddress")
    private  String sellerEmailAddress;

    @Expose
    @SerializedName("fiid")
    private String fiid;

    @Expose
    @SerializedName("affiliationNumber")
    private String affiliationNumber;

    @Expose
    @SerializedName("sellerPostalCode")
    private String sellerPostalCode;

    @Expose
    @SerializedName("businessTypeCode")
    private String businessTypeCode;

    @Expose
    @SerializedName("sellerId")
    private String sellerId;

    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;

    @Expose
    @SerializedName("businessCountryCode")
    private String businessCountryCode;

    @Expose
    @SerializedName("region")
    private String region;

    @Expose
    @SerializedName("businessStateCode")
    private String businessStateCode;

    @Expose
    @SerializedName("businessCity")
    private String businessCity;

    @Expose
    @SerializedName("sellerStreet")
    private String sellerStreet;

    @Expose
    @SerializedName("paymentAggregator")
    private String paymentAggregator;

    @Expose
    @SerializedName("cardAcceptorBusinessCode")
    private String cardAcceptorBusinessCode;

    @Expose
    @SerializedName("sellerTelephone")
    private String sellerTelephone;

    @Expose
    @SerializedName("sellerCity")
    private String sellerCity;

    @Expose
    @SerializedName("messageReasonCode")
    private String messageReasonCode;

    @Expose
    @SerializedName("placeId")
    private String placeId;

    /**
     * This field has a getter but no setter, so in this class only deserialization from the
     * afiliation key assigns it.
     */
    @Expose
    @SerializedName("afiliation")
    private String afiliation;

    private String UserId;

    /**
     * Starts false and stays false until setDiscountApplies(true) is called, or until a default
     * Gson finds a discountApplies key. The initializer runs because Gson builds the object
     * through the implicit no-arg constructor.
     */
    private boolean discountApplies = false;

    /**
     * This field is separate from any JSON item data. It holds only what setItemId or an
     * unfiltered Gson puts in it.
     */
    private String itemId;

    public String getAfiliation() {
        return afiliation;
    }

    public String getAffiliationNumber() {
        return affiliationNumber;
    }

    public String getAffiliationType() {
        return affiliationType;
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

    public String getCardAcceptorBusinessCode() {
        return cardAcceptorBusinessCode;
    }

    public String getCardAcceptorIdentificationCode() {
        return cardAcceptorIdentificationCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getFiid() {
        return fiid;
    }

    public String getItemId() {
        return itemId;
    }

    public String getLogicalNetwork() {
        return logicalNetwork;
    }

    public String getMessageReasonCode() {
        return messageReasonCode;
    }

    public String getPaymentAggregator() {
        return paymentAggregator;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Reads SchoolEnrollmentID, which is declared at the end of the class. Like the other
     * unannotated fields, it is set only through its setter or by an unfiltered Gson.
     */
    public String getSchoolEnrollmentID() {
        return SchoolEnrollmentID;
    }

    public String getSellerCity() {
        return sellerCity;
    }

    public String getSellerEmailAddress() {
        return sellerEmailAddress;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerPostalCode() {
        return sellerPostalCode;
    }

    public String getSellerStreet() {
        return sellerStreet;
    }

    public String getSellerTelephone() {
        return sellerTelephone;
    }

    public String getTokenRequestorId() {
        return tokenRequestorId;
    }

    public String getUserId() {
        return UserId;
    }

    /**
     * Returns the local flag, which is false unless a caller or an unfiltered Gson has set it.
     */
    public boolean isDiscountApplies() {
        return discountApplies;
    }

    public void setAffiliationNumber(String affiliationNumber) {
        this.affiliationNumber = affiliationNumber;
    }

    public void setAffiliationType(String affiliationType) {
        this.affiliationType = affiliationType;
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

    public void setCardAcceptorBusinessCode(String cardAcceptorBusinessCode) {
        this.cardAcceptorBusinessCode = cardAcceptorBusinessCode;
    }

    public void setCardAcceptorIdentificationCode(String cardAcceptorIdentificationCode) {
        this.cardAcceptorIdentificationCode = cardAcceptorIdentificationCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setDiscountApplies(boolean discountApplies) {
        this.discountApplies = discountApplies;
    }

    public void setFiid(String fiid) {
        this.fiid = fiid;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLogicalNetwork(String logicalNetwork) {
        this.logicalNetwork = logicalNetwork;
    }

    public void setMessageReasonCode(String messageReasonCode) {
        this.messageReasonCode = messageReasonCode;
    }

    public void setPaymentAggregator(String paymentAggregator) {
        this.paymentAggregator = paymentAggregator;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * The parameter differs from the field only in case, so the assignment reaches the field
     * without a this prefix. setUserId relies on the same difference.
     */
    public void setSchoolEnrollmentID(String schoolEnrollmentID) {
        SchoolEnrollmentID = schoolEnrollmentID;
    }

    public void setSellerCity(String sellerCity) {
        this.sellerCity = sellerCity;
    }

    public void setSellerEmailAddress(String sellerEmailAddress) {
        this.sellerEmailAddress = sellerEmailAddress;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerPostalCode(String sellerPostalCode) {
        this.sellerPostalCode = sellerPostalCode;
    }

    public void setSellerStreet(String sellerStreet) {
        this.sellerStreet = sellerStreet;
    }

    public void setSellerTelephone(String sellerTelephone) {
        this.sellerTelephone = sellerTelephone;
    }

    public void setTokenRequestorId(String tokenRequestorId) {
        this.tokenRequestorId = tokenRequestorId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    private String SchoolEnrollmentID;


}
