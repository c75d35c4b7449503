/*
 * Holds the fields of a card to add: card number, holder name, cvv, expiry date, alias, pin and
 * jidUuid, plus separate "number" and "message" keys. Every value is a String with no validation
 * or formatting here, so whatever the caller stores is exactly what Gson serializes. Getters and
 * setters are plain field reads and writes.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CreateCard {
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("cvv")
    @Expose
    private String cvv;
    @SerializedName("expirationDate")
    @Expose
    private String expirationDate;
    @SerializedName("jidUuid")
    @Expose
    private String jidUuid;
    @SerializedName("message")
    private String msg;
    /**
     * "number" and "cardNumber" are separate keys with separate fields; setting one leaves the
     * other untouched.
     */
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("pin")
    @Expose
    private String pin;

    //getters
    public String getAlias() {
        return alias;
    }

    public String getCardNumber() {
        return cardNumber;
    }
    public String getCustomerName() {
        return customerName;
    }


    public String getCvv() {
        return cvv;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getJidUuid() {
        return jidUuid;
    }

    public String getMsg() {
        return msg;
    }

    public String getNumber() {
        return number;
    }

    public String getPin() {
        return pin;
    }

    //setters


    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setJidUuid(String jidUuid) {
        this.jidUuid = jidUuid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
