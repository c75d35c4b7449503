/*
 * Mutable record of a sale's outcome: a boolean response code, cardholder name, message, a code,
 * date and time strings, a nested ReverseModel, a chip hash and an ARQC string. Setters fill it
 * and toJson writes it back out with Gson.
 */
package com.belreto.bsdn900wallet.model;

import com.google.gson.Gson;

public class SaleResponse {

    /**
     * Exposed by two getters, isResponseCode and getResponseCode, which return the same value.
     */
    private boolean responseCode;
    private String cardHolderName;
    private String message;
    private String prosaCode;
    private String transactionDate;
    private String transactionTime;
    /**
     * Gson writes this nested object by its own field names, such as authorizationCode and
     * traceNumber, ignoring the Jackson annotations and the renamed getters.
     */
    private ReverseModel messageObject;
    private String hashChip;
    private String arqc;

    public boolean isResponseCode() {
        return responseCode;
    }

    public String getArqc() {
        return arqc;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getHashChip() {
        return hashChip;
    }

    public String getMessage() {
        return message;
    }

    public ReverseModel getMessageObject() {
        return messageObject;
    }

    public String getProsaCode() {
        return prosaCode;
    }

    public boolean getResponseCode() {
        return responseCode;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public void setArqc(String arqc) {
        this.arqc = arqc;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setHashChip(String hashChip) {
        this.hashChip = hashChip;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageObject(ReverseModel messageObject) {
        this.messageObject = messageObject;
    }

    public void setProsaCode(String prosaCode) {
        this.prosaCode = prosaCode;
    }

    public void setResponseCode(boolean responseCode) {
        this.responseCode = responseCode;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    /**
     * New Gson per call; null strings and a null messageObject are left out, while responseCode
     * always appears, as false when never set.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }


}
