package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Información de la tarjeta de pago
 */
public class PaymentCard implements Serializable {

    @SerializedName("alias")
    private String alias;
    @SerializedName("cardNumber")
    private String cardNumber;
    @SerializedName("customerName")
    private String customerName;
    @SerializedName("cvv")
    private String cvv;
    @SerializedName("expirationDate")
    private String expirationDate;
    @SerializedName("pin")
    private String pin;
    @SerializedName("uuid")
    private String uuid;
    /**
     * The uuid the server gives the card once saved, which the order then references; kept out of
     * the JSON.
     */
    private transient String savedCardUUID;

    public PaymentCard() {

    }

    public String getSavedCardUUID() {
        return savedCardUUID;
    }

    public void setSavedCardUUID(String savedCardUUID) {
        this.savedCardUUID = savedCardUUID;
    }

    /**
     * Set the card alias
     *
     * @param alias The card alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Set the card number
     *
     * @param cardNumber The card number
     */
    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    /**
     * Set the customer name
     *
     * @param customerName The customer name
     */
    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Set the card cvv
     *
     * @param cvv The card cvv
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Set the expiration date
     *
     * @param expirationDate The expiration date
     */
    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Returns the card alias
     *
     * @return Card alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Returns the card uuid
     *
     * @return Card uuid
     */
    public String getUuid() {
        return uuid;
    }


    /**
     * Only the alias is returned, so displaying the card, for example in a spinner, shows the
     * alias and leaves out number, cvv and pin; alias may be null.
     */
    public String toString() {
        return alias;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getPin() {
        return pin;
    }
}
