/*
 * Request body for setting up a terminal. The constructor fills seven identifying fields, setters
 * add limits, master credentials, an activation pin, an automatic recharge block and a sale
 * object, and Gson writes the whole tree as JSON. Fields never set stay null, except the int
 * contactlessTypeCatId, and Gson's default settings leave null fields out. Only alias and
 * customerName can be read back.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TerminalConfig {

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
     * The limit category is a String here, while CardUpdateRequest sends its limitTypeCatIdNew as
     * an int, so the JSON value is quoted here and unquoted there.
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

    /**
     * Serialized as a nested JSON object under automaticRecharge once it is set through
     * setAutomaticRecharge.
     */
    @Expose
    @SerializedName("automaticRecharge")
    private AutoRechargeConfig automaticRecharge;

    /**
     * Written under the key sale only after setSale is called; otherwise it stays null.
     */
    @Expose
    @SerializedName("sale")
    private PayMonto sale;

    // 3. Constructores
    public TerminalConfig(int contactlessTypeCatId, String alias, String customerName, String jidUuid,
                          String serialNumber, String pin, String folio) {
        // The constructor sets only these seven fields. The limit, master, activation, recharge
        // and sale fields must be added with setters before serialization, or they are left out.
        this.contactlessTypeCatId = contactlessTypeCatId;
        this.alias = alias;
        this.customerName = customerName;
        this.jidUuid = jidUuid;
        this.serialNumber = serialNumber;
        this.pin = pin;
        this.folio = folio;
    }

    // 4. Getters
    public String getAlias() {
        return alias;
    }

    public String getCustomerName() {
        return customerName;
    }

    // 5. Setters
    public void setAmountLimit(String amountLimit) {
        this.amountLimit = amountLimit;
    }

    public void setJidUuidMaster(String jidUuidMaster) {
        this.jidUuidMaster = jidUuidMaster;
    }

    public void setLimitTypeCatId(String limitTypeCatId) {
        this.limitTypeCatId = limitTypeCatId;
    }

    public void setMasterTypeCatId(String masterTypeCatId) {
        this.masterTypeCatId = masterTypeCatId;
    }

    public void setPinMaster(String pinMaster) {
        this.pinMaster = pinMaster;
    }

    public void setActivationPin(String activationPin) {
        this.activationPin = activationPin;
    }

    public void setAliasMaster(String aliasMaster) {
        this.aliasMaster = aliasMaster;
    }

    public void setAutomaticRecharge(AutoRechargeConfig automaticRecharge) {
        this.automaticRecharge = automaticRecharge;
    }

    public void setSale(PayMonto sale) {
        this.sale = sale;
    }

    // 7. Otras clases
    /**
     * Clase para manejar la configuración de recarga automática
     */
    public static class AutoRechargeConfig {
        /**
         * This is a static nested class, so it can be built with new
         * TerminalConfig.AutoRechargeConfig() without an enclosing instance and then filled with
         * its four setters.
         */
        @Expose
        @SerializedName("automaticRechargeTypeCatId")
        private String automaticRechargeTypeCatId;

        @Expose
        @SerializedName("minAmount")
        private String minAmount;

        /**
         * This limitTypeCatId sits inside the automaticRecharge object, so it does not clash with
         * the outer field that has the same JSON key.
         */
        @Expose
        @SerializedName("limitTypeCatId")
        private String limitTypeCatId;

        @Expose
        @SerializedName("refillAmount")
        private String refillAmount;

        // Setters para la clase interna
        public void setAutomaticRechargeTypeCatId(String automaticRechargeTypeCatId) {
            this.automaticRechargeTypeCatId = automaticRechargeTypeCatId;
        }

        public void setLimitTypeCatId(String limitTypeCatId) {
            this.limitTypeCatId = limitTypeCatId;
        }

        public void setMinAmount(String minAmount) {
            this.minAmount = minAmount;
        }

        public void setRefillAmount(String refillAmount) {
            this.refillAmount = refillAmount;
        }
    }
}
