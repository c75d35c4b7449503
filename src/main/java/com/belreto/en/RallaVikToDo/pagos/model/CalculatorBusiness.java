/*
 * Describes one payment entry of an order: an amount, card and authorization data, payer and order
 * identifiers, and a discount flag, each mapped by Gson to the JSON key in its @SerializedName.
 * CalculatorBusinessOrders holds a list of these under "payments", and each of those orders sits
 * in CalculatorBusinessGroup's "orders" list. That makes this class the innermost level of that
 * tree, apart from its own jids list. Money values travel as strings, so parsing and rounding are
 * left to callers. Accessors are plain reads and writes with no validation.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CalculatorBusiness {

    /**
     * Amount is text, not a number; the JSON carries exactly the string the caller set, with no
     * formatting applied here.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("authorizationCode")
    @Expose
    private String authorizationCode;
    @SerializedName("cardDigits")
    @Expose
    private String cardDigits;
    @SerializedName("checkUuid")
    @Expose
    private String checkUuid;
    @SerializedName("commensalName")
    @Expose
    private String commensalName;
    /**
     * conceptId and credDeb are primitive ints. If the key is missing on read they stay 0, and on
     * write they are always emitted, even when never set.
     */
    @SerializedName("conceptId")
    @Expose
    private int conceptId;
    @SerializedName("credDeb")
    @Expose
    private int credDeb;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * With no list set, the field stays null and Gson leaves the "jids" key out by default; once
     * set, the same list object is shared with whoever passed it in.
     */
    @SerializedName("jids")
    @Expose
    private List<UserJidDivide> jids = null;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("orderGroupId")
    @Expose
    private String orderGroupId;
    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("origin")
    @Expose
    private String origin;
    @SerializedName("payerName")
    @Expose
    private String payerName;
    @SerializedName("paymentFormCode")
    @Expose
    private String paymentFormCode;
    @SerializedName("paymentMethod")
    @Expose
    private String paymentMethod;
    @SerializedName("placeId")
    @Expose
    private String placeId;
    /**
     * The Java field is senderUUID while the JSON key is senderUuid; the annotation value, not the
     * field name, decides the key.
     */
    @SerializedName("senderUuid")
    @Expose
    private String senderUUID;
    @SerializedName("traceNumber")
    @Expose
    private String traceNumber;
    @SerializedName("transactionIdentifier")
    @Expose
    private String transactionIdentifier;
    /**
     * Defaults to false. Because the class has an implicit no-arg constructor, Gson keeps false
     * when the key is absent on read, and being primitive it is always written.
     */
    @SerializedName("discount")
    @Expose
    private boolean discount = false;

    //getters
    public String getAmount() {
        return amount;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getCardDigits() {
        return cardDigits;
    }

    public String getCheckUuid() {
        return checkUuid;
    }

    public String getCommensalName() {
        return commensalName;
    }

    public int getConceptId() {
        return conceptId;
    }

    public int getCredDeb() {
        return credDeb;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the stored list itself rather than a copy, or null if none was set; edits through it
     * change this payment.
     */
    public List<UserJidDivide> getJids() {
        return jids;
    }

    public String getNote() {
        return note;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPaymentFormCode() {
        return paymentFormCode;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getSenderUUID() {
        return senderUUID;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public boolean isDiscount() {
        return discount;
    }

    //SETTERS
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setCardDigits(String cardDigits) {
        this.cardDigits = cardDigits;
    }

    public void setCheckUuid(String checkUuid) {
        this.checkUuid = checkUuid;
    }

    public void setCommensalName(String commensalName) {
        this.commensalName = commensalName;
    }

    public void setConceptId(int conceptId) {
        this.conceptId = conceptId;
    }

    public void setCredDeb(int credDeb) {
        this.credDeb = credDeb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up when this object
     * is serialized.
     */
    public void setJids(List<UserJidDivide> jids) {
        this.jids = jids;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPaymentFormCode(String paymentFormCode) {
        this.paymentFormCode = paymentFormCode;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setSenderUUID(String senderUUID) {
        this.senderUUID = senderUUID;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }
}
