/*
 * Registration body carrying the same fourteen JSON keys as the first fourteen fields of
 * TerminalConfig, but every field is set at once by the constructor and there are no setters. Gson
 * writes it as JSON, and only alias, customerName and serialNumber can be read back.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TerminalRegistration {

    // 1. Campos Modelo Registro
    @Expose
    @SerializedName("contactlessTypeCatId")
    private int contactlessTypeCatId;

    @Expose
    @SerializedName("alias")
    private String alias;

    @Expose
    @SerializedName("customerName")
    private String customerName;

    @Expose
    @SerializedName("jidUuid")
    private String jidUuid;

    @Expose
    @SerializedName("serialNumber")
    private String serialNumber;

    @Expose
    @SerializedName("pin")
    private String pin;

    /**
     * limitTypeCatId and amountLimit are both text, matching the String types used in
     * TerminalConfig.
     */
    @Expose
    @SerializedName("limitTypeCatId")
    private String limitTypeCatId;

    @Expose
    @SerializedName("amountLimit")
    private String amountLimit;

    @Expose
    @SerializedName("masterTypeCatId")
    private String masterTypeCatId;

    @Expose
    @SerializedName("aliasMaster")
    private String aliasMaster;

    @Expose
    @SerializedName("jidUuidMaster")
    private String jidUuidMaster;

    @Expose
    @SerializedName("pinMaster")
    private String pinMaster;

    @Expose
    @SerializedName("folio")
    private String folio;

    @Expose
    @SerializedName("activationPin")
    private String activationPin;

    // 3. Constructores
    public TerminalRegistration(int contactlessTypeCatId, String alias, String customerName, String jidUuid,
                                String serialNumber, String pin, String limitTypeCatId, String amountLimit,
                                String masterTypeCatId, String aliasMaster, String jidUuidMaster, String pinMaster,
                                String folio, String activationPin) {
        // Arguments are stored by position, and thirteen of them are Strings, so a swapped pair
        // compiles and lands under the wrong JSON key. Passing null for a value such as pinMaster
        // leaves that key out under Gson's default settings.
        this.contactlessTypeCatId = contactlessTypeCatId;
        this.alias = alias;
        this.customerName = customerName;
        this.jidUuid = jidUuid;
        this.serialNumber = serialNumber;
        this.pin = pin;
        this.limitTypeCatId = limitTypeCatId;
        this.amountLimit = amountLimit;
        this.masterTypeCatId = masterTypeCatId;
        this.aliasMaster = aliasMaster;
        this.jidUuidMaster = jidUuidMaster;
        this.pinMaster = pinMaster;
        this.folio = folio;
        this.activationPin = activationPin;
    }

    // 4. Getters
    public String getAlias() {
        return alias;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * The serial number can be read here but not on TerminalConfig, which has no getter for it.
     */
    public String getSerialNumber() { return serialNumber; }
}
