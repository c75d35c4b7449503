/*
 * Transaction reply read by Gson. Besides plain text fields, it nests an affiliation, a card,
 * fiscal data and a TransactionNumber, each mapped from its own JSON object, and every field has a
 * getter and setter.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Transaction {

    // 1. Campos Modelo
    @SerializedName("affiliation")
    @Expose()
    private Affiliation affiliation;

    @SerializedName("card")
    @Expose()
    private CustomerInfo card;

    @SerializedName("fiscalDataResponse")
    @Expose()
    private FiscalData fiscalDataResponse;

    @SerializedName("message")
    @Expose()
    private String message;

    /**
     * The messageObject key is read as a TransactionNumber object, separate from the plain message
     * text.
     */
    @SerializedName("messageObject")
    @Expose()
    private TransactionNumber messageObject;

    /**
     * prosaCode and responseCode are Strings here, whereas StatusPayResponse reads them as an int
     * and a boolean, so each class must match the JSON type its own reply carries.
     */
    @SerializedName("prosaCode")
    @Expose()
    private String prosaCode;

    @SerializedName("responseCode")
    @Expose()
    private String responseCode;

    /**
     * Date and time arrive as two separate strings and are not parsed or combined here.
     */
    @SerializedName("transactionDate")
    @Expose()
    private String transactionDate;

    @SerializedName("transactionIdentifier")
    @Expose()
    private String transactionIdentifier;

    @SerializedName("transactionTime")
    @Expose()
    private String transactionTime;

    // 2. Getters
    public Affiliation getAffiliation() {
        return affiliation;
    }

    public CustomerInfo getCard() {
        return card;
    }

    public FiscalData getFiscalDataResponse() {
        return fiscalDataResponse;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when the reply had no messageObject key, because Gson then leaves the field
     * unset.
     */
    public TransactionNumber getMessageObject() {
        return messageObject;
    }

    public String getProsaCode() {
        return prosaCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    // 3. Setters
    public void setAffiliation(Affiliation affiliation) {
        this.affiliation = affiliation;
    }

    public void setCard(CustomerInfo card) {
        this.card = card;
    }

    public void setFiscalDataResponse(FiscalData fiscalDataResponse) {
        this.fiscalDataResponse = fiscalDataResponse;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageObject(TransactionNumber messageObject) {
        this.messageObject = messageObject;
    }

    public void setProsaCode(String prosaCode) {
        this.prosaCode = prosaCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    //Model


    public class FiscalData {
        /**
         * FiscalData is a non-static inner class holding one value text, so building one with new
         * needs an enclosing Transaction.
         */
        @SerializedName("value")
        @Expose()
        private String value;

        public String getValue() {
            return value;
        }
    }
}
