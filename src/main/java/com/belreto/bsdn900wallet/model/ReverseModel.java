/*
 * Jackson model of a transaction's authorization code, trace number, date, process type, amount,
 * BIN, PIN flag, affiliation number and card digits. Only four values have accessors, and two of
 * those carry different names from their fields: getAuthorizationNumber/setAuthorizationNumber
 * work on authorizationCode, and getTicketNumber/setTicketNumber on traceNumber.
 */
package com.belreto.bsdn900wallet.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown JSON keys are skipped instead of failing the whole parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)

public class ReverseModel {
    @JsonProperty("authorizationCode")
    private String authorizationCode;
    @JsonProperty("traceNumber")
    private String traceNumber;
    /**
     * No annotation here; Jackson still binds date and processType through the public setDate and
     * setProcessType setters.
     */
    private String date;
    private int processType;
    /**
     * amount, bin, pin, affiliationNumber and cardDigits have no accessors; the annotation alone
     * lets Jackson fill them.
     */
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("bin")
    private String bin;
    @JsonProperty("pin")
    private boolean pin;
    @JsonProperty("affiliationNumber")
    private String affiliationNumber;
    @JsonProperty("cardDigits")
    private String cardDigits;


    public String getAuthorizationNumber() {
        return authorizationCode;
    }



    public String getDate() {
        return date;
    }

    public int getProcessType() {
        return processType;
    }

    public String getTicketNumber() {
        return traceNumber;
    }


    /**
     * Jackson also sees this setter as a property named authorizationNumber, so a JSON key of
     * either name fills authorizationCode.
     */
    public void setAuthorizationNumber(String authorizationNumber) {
        this.authorizationCode = authorizationNumber;
    }


    public void setDate(String date) {
        this.date = date;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public void setTicketNumber(String ticketNumber) {
        this.traceNumber = ticketNumber;
    }

}
