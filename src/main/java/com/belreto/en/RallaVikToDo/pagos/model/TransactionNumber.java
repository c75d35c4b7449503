/*
 * Processing data for one transaction, which Transaction reads from its messageObject key, with a
 * getter and setter for each field. It also implements Serializable so Java serialization can
 * carry it. No serialVersionUID is declared, so Java derives one from the class shape, and adding
 * or removing fields changes it.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Modelo que representa el número de transacción.
 * <p>
 * Contiene los datos del procesamiento de una transacción, incluyendo identificadores
 * de afiliación, tarjeta, autorización y monto.
 * </p>
 */
@Keep
public class TransactionNumber implements java.io.Serializable {

    // 1. Campos Modelo
    @SerializedName("bin")
    @Expose
    private String bin;

    @SerializedName("traceNumber")
    @Expose
    private String traceNumber;

    @SerializedName("authorizationCode")
    @Expose
    private String authorizationCode;

    /**
     * amount is text, so the value keeps its exact digits and formatting as received.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("cardDigits")
    @Expose
    private String cardDigits;

    /**
     * affiliationNumber, authorizationCode, traceNumber and cardDigits also appear in
     * PaymentReceipt and TransactionVoucher under the same JSON keys.
     */
    @SerializedName("affiliationNumber")
    @Expose
    private String affiliationNumber;

    // 2. Getters
    public String getAffiliationNumber() {
        return affiliationNumber;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public String getBin() {
        return bin;
    }

    public String getCardDigits() {
        return cardDigits;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    // 3. Setters
    public void setAffiliationNumber(String affiliationNumber) {
        this.affiliationNumber = affiliationNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setCardDigits(String cardDigits) {
        this.cardDigits = cardDigits;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }
}
