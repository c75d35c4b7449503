/*
 * Prepayment record that Gson maps to and from JSON under the key in each @SerializedName, with
 * plain getters and setters for every field. Amounts and identifiers are held as Strings and
 * carried as text; only credDeb and paymentDate are primitives.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Prepayment {
    @Expose
    @SerializedName("credDeb")
    private int credDeb;
    /**
     * The constructor never sets orderId, so it stays null until setOrderId is called or
     * deserialization fills it.
     */
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("affiliation")
    private String affiliation;
    /**
     * Held as text, not a number: no rounding or formatting is applied here, and the value goes
     * out exactly as stored.
     */
    @SerializedName("amount")
    private String amount;
    @SerializedName("authorization")
    private String authorization;
    /**
     * Primitive long, so JSON without paymentDate leaves it at 0 rather than null; this class does
     * not fix the unit.
     */
    @SerializedName("paymentDate")
    private long paymentDate;
    @SerializedName("traceNumber")
    private String traceNumber;
    @SerializedName("paymentFormCode")
    private String paymentFormCode;
    @SerializedName("cardDigits")
    private String cardDigits;
    @SerializedName("origin")
    private String origin;
    @SerializedName("transactionIdentifier")
    private String transactionIdentifier;
    @SerializedName("paymentType")
    private String paymentType;


    /**
     * Sets the ten payment fields and leaves credDeb at 0 and orderId null. Nine parameters are
     * Strings with one long among them, so two adjacent strings passed in swapped order still
     * compile; follow the declared order.
     */
    public Prepayment(String affiliation,
                      String amount,
                      String authorization,
                      long paymentDate,
                      String traceNumber,
                      String paymentFormCode,
                      String cardDigits,
                      String origin,
                      String transactionIdentifier,
                      String paymentType) {
        this.affiliation = affiliation;
        this.amount = amount;
        this.authorization = authorization;
        this.paymentDate = paymentDate;
        this.traceNumber = traceNumber;
        this.paymentFormCode = paymentFormCode;
        this.cardDigits = cardDigits;
        this.origin = origin;
        this.transactionIdentifier = transactionIdentifier;
        this.paymentType = paymentType;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getCardDigits() {
        return cardDigits;
    }

    public int getCredDeb() {
        return credDeb;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrigin() {
        return origin;
    }

    public long getPaymentDate() {
        return paymentDate;
    }

    public String getPaymentFormCode() {
        return paymentFormCode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public void setCardDigits(String cardDigits) {
        this.cardDigits = cardDigits;
    }

    /**
     * credDeb is the only int here and the constructor leaves it at 0, so outside deserialization
     * this setter is the only way to give it another value.
     */
    public void setCredDeb(int credDeb) {
        this.credDeb = credDeb;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPaymentDate(long paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentFormCode(String paymentFormCode) {
        this.paymentFormCode = paymentFormCode;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }
}
