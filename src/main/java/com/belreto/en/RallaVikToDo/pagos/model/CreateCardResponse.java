/*
 * Gson target for stored card data: alias, bank, brand, type, status, creation and modification
 * times, last use, a soft-delete marker, number, pin and a message. Every field is a String, so
 * timestamps, status and soft-delete values arrive unparsed and callers must convert them. Plain
 * getters and setters read and write the fields with no checks. Any key absent from the JSON
 * leaves its field null.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class CreateCardResponse {

    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("bank")
    @Expose
    private String bank;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * Kept as text even though it is an identifier. Gson reads a JSON number here as its string
     * form, so a value of 2 becomes "2"; compare as strings or parse first.
     */
    @SerializedName("cardStatusId")
    @Expose
    private String cardStatusId;
    /**
     * The JSON key is exactly "creatAt", matching the field; changing the annotation value would
     * stop this field from being filled.
     */
    @SerializedName("creatAt")
    @Expose
    private String creatAt;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("lastUse")
    @Expose
    private String lastUse;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("modifiedAt")
    @Expose
    private String modifiedAt;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("pin")
    @Expose
    private String pin;
    /**
     * A String rather than a boolean: Gson reads a JSON true here as the text "true", so callers
     * test the text, not a boolean.
     */
    @SerializedName("softDelete")
    @Expose
    private String softDelete;
    @SerializedName("type")
    @Expose
    private String type;

    //getters
    public String getAlias() {
        return alias;
    }

    public String getBank() {
        return bank;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardStatusId() {
        return cardStatusId;
    }

    public String getCreatAt() {
        return creatAt;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getLastUse() {
        return lastUse;
    }

    public String getMessage() {
        return message;
    }

    public String getModifiedAt() {
        return modifiedAt;
    }

    public String getNumber() {
        return number;
    }

    public String getPin() {
        return pin;
    }

    public String getSoftDelete() {
        return softDelete;
    }

    public String getType() {
        return type;
    }

    //setters
    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCardStatusId(String cardStatusId) {
        this.cardStatusId = cardStatusId;
    }

    public void setCreatAt(String creatAt) {
        this.creatAt = creatAt;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setLastUse(String lastUse) {
        this.lastUse = lastUse;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModifiedAt(String modifiedAt) {
        this.modifiedAt = modifiedAt;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSoftDelete(String softDelete) {
        this.softDelete = softDelete;
    }

    public void setType(String type) {
        this.type = type;
    }
}
