/*
 * Gson model for a payment result holding a trace number, authorization, affiliation and amount,
 * all as text. It has setters only, so the shown code fills it in and attaches it through
 * ParkingSession.setAuthorization without reading the values back.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {


    @SerializedName("traceNumber")
    @Expose
    private String traceNumber;
    @SerializedName("authorization")
    @Expose
    private String authorization;
    @SerializedName("affiliation")
    @Expose
    private String affiliation;
    @SerializedName("amount")
    @Expose
    private String amount;

    public void setAffiliation(String affiliation) {
        this.affiliation = affiliation;
    }
    public void setAmount(String amount) {
        this.amount = amount;
    }
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }


}
