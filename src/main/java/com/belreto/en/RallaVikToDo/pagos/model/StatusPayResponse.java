/*
 * Holds a payment status reply read by Gson, with a plain getter and setter for each of its four
 * fields.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class StatusPayResponse {

    // 1. Campos Modelo
    @Expose
    @SerializedName("transactionDate")
    private String transactionDate;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * If the key is absent, prosaCode stays 0 and responseCode stays false, so neither default can
     * be told apart from a real value.
     */
    @Expose
    @SerializedName("prosaCode")
    private int prosaCode;

    @Expose
    @SerializedName("responseCode")
    private boolean responseCode;

    // 2. getters
    public String getTransactionDate() { return transactionDate; }
    public String getMessage() { return message; }
    public int getProsaCode() { return prosaCode; }
    public boolean isResponseCode() { return responseCode; }

    // 3. setters
    public void setTransactionDate(String transactionDate) { this.transactionDate = transactionDate; }
    public void setMessage(String message) { this.message = message; }
    public void setProsaCode(int prosaCode) { this.prosaCode = prosaCode; }
    public void setResponseCode(boolean responseCode) { this.responseCode = responseCode; }
}
