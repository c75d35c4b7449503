package com.belreto.en.RallaVikToDo.wallet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A card-terminal transaction sent to the cloud pinpad record: affiliation, amount, ARQC,
 * receipt number, card digits, card type, date (yyyyMMdd), time stamp, terminal, serial number,
 * place, reference, folio, status code and text, authorization code and session id. The
 * sale flows leave card digits, terminal, reference and folio empty.
 */
public class CardTransaction {

    @SerializedName("affiliation")
    @Expose
    private String affiliation;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("arqc")
    @Expose
    private String arqc;
    @SerializedName("receiptNumber")
    @Expose
    private String receiptNumber;
    @SerializedName("cardDigits")
    @Expose
    private String cardDigits;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("transactionDate")
    @Expose
    private String transactionDate;
    @SerializedName("transactionTime")
    @Expose
    private String transactionTime;
    @SerializedName("terminalId")
    @Expose
    private String terminalId;
    @SerializedName("serialNumber")
    @Expose
    private String serialNumber;
    @SerializedName("placeId")
    @Expose
    private String placeId;
    @SerializedName("reference")
    @Expose
    private String reference;
    @SerializedName("folio")
    @Expose
    private String folio;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("statusText")
    @Expose
    private String statusText;
    @SerializedName("authCode")
    @Expose
    private String authCode;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;

    public CardTransaction(String affiliation, String amount, String arqc, String receiptNumber, String cardDigits, String cardType, String transactionDate, String transactionTime, String terminalId, String serialNumber, String placeId, String reference, String folio, String status, String statusText, String authCode, String sessionId) {
        this.affiliation = affiliation;
        this.amount = amount;
        this.arqc = arqc;
        this.receiptNumber = receiptNumber;
        this.cardDigits = cardDigits;
        this.cardType = cardType;
        this.transactionDate = transactionDate;
        this.transactionTime = transactionTime;
        this.terminalId = terminalId;
        this.serialNumber = serialNumber;
        this.placeId = placeId;
        this.reference = reference;
        this.folio = folio;
        this.status = status;
        this.statusText = statusText;
        this.authCode = authCode;
        this.sessionId = sessionId;
    }

    public String getAffiliation() {
        return affiliation;
    }

    public String getAmount() {
        return amount;
    }

    public String getArqc() {
        return arqc;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getCardDigits() {
        return cardDigits;
    }

    public String getCardType() {
        return cardType;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getReference() {
        return reference;
    }

    public String getFolio() {
        return folio;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getSessionId() {
        return sessionId;
    }
}
