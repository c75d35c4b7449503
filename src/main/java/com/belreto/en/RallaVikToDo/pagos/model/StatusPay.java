/*
 * Five-string record of clientId, date, origin, transactionIdentifier and transactionType, each
 * mapped by Gson to a key of the same name with a plain getter and setter.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class StatusPay {
    @SerializedName("clientId")
    @Expose
    private String clientId;
    /**
     * A plain String with no parsing, so its format is whatever the JSON or the caller supplies.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("origin")
    @Expose
    private String origin;
    @SerializedName("transactionIdentifier")
    @Expose
    private String transactionIdentifier;
    /**
     * Kept as text; Gson reads a JSON number here as its string form, for example 5 becomes "5".
     */
    @SerializedName("transactionType")
    @Expose
    private String transactionType;

    //getter
    public String getClientId() {
        return clientId;
    }

    public String getDate() {
        return date;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTransactionIdentifier() {
        return transactionIdentifier;
    }

    public String getTransactionType() {
        return transactionType;
    }

    //setter
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setTransactionIdentifier(String transactionIdentifier) {
        this.transactionIdentifier = transactionIdentifier;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
