/*
 * Plain data model that Gson fills from a JSON response. Each field's @SerializedName gives its
 * JSON key, and the nested Balance, DigitalWallet and TransactionModel objects are mapped
 * recursively in the same way. TransactionModel also pulls in Affiliation, CustomerInfo and
 * TransactionNumber from the pagos model package. The class holds no logic: callers read parsed
 * values through the getters, and the setters only let code build or change an instance by hand.
 * Because it is Serializable, a populated response and its nested objects can be written with Java
 * serialization.
 */
package com.belreto.en.RallaVikToDo.montos.event;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.pagos.model.Affiliation;
import com.belreto.en.RallaVikToDo.pagos.model.CustomerInfo;
import com.belreto.en.RallaVikToDo.pagos.model.TransactionNumber;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class MountEstanzaResponse implements Serializable{

    @Expose
    @SerializedName("uuid")
    private String uuid;
    /**
     * Nested wallet object that stays null when the JSON has no digitalWallet key, so callers must
     * check it before reading its fields.
     */
    @Expose
    @SerializedName("digitalWallet")
    private DigitalWallet digitalWallet;
    @Expose
    @SerializedName("mifareId")
    private String mifareId;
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
    /**
     * Declared as String, and Gson's String adapter also accepts a JSON boolean or number here and
     * stores its text, so true arrives as "true".
     */
    @Expose
    @SerializedName("softDelete")
    private String softDelete;
    @Expose
    @SerializedName("virtualMethodPaymentId")
    private String virtualMethodPaymentId;
    @Expose
    @SerializedName("virtualMethodPaymentStatusCatId")
    private String virtualMethodPaymentStatusCatId;
    /**
     * Maps to the nested Balance type, whose own balance field is read from the key newBalance,
     * not from balance.
     */
    @Expose
    @SerializedName("balance")
    private Balance balance;
    @Expose
    @SerializedName("transactionModel")
    private TransactionModel transactionModel;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Read as a String, so if the JSON carries an object or array under apiErrorDetail, Gson
     * cannot fit it into this field and the whole parse fails.
     */
    @Expose
    @SerializedName("apiErrorDetail")
    private String apiErrorDetail;

    public String getAlias() {
        return alias;
    }

    public String getApiErrorDetail() {
        return apiErrorDetail;
    }

    public Balance getBalance() {
        return balance;
    }

    public String getCustomerName() {
        return customerName;
    }

    public DigitalWallet getDigitalWallet() {
        return digitalWallet;
    }

    public String getJidUuid() {
        return jidUuid;
    }

    public String getMifareId() {
        return mifareId;
    }

    public String getMsg() {
        return message;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoftDelete() {
        return softDelete;
    }

    public TransactionModel getTransactionModel() {
        return transactionModel;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVirtualMethodPaymentId() {
        return virtualMethodPaymentId;
    }

    public String getVirtualMethodPaymentStatusCatId() {
        return virtualMethodPaymentStatusCatId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setApiErrorDetail(String apiErrorDetail) {
        this.apiErrorDetail = apiErrorDetail;
    }

    public void setBalance(Balance balance) {
        this.balance = balance;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDigitalWallet(DigitalWallet digitalWallet) {
        this.digitalWallet = digitalWallet;
    }

    public void setJidUuid(String jidUuid) {
        this.jidUuid = jidUuid;
    }

    public void setMifareId(String mifareId) {
        this.mifareId = mifareId;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSoftDelete(String softDelete) {
        this.softDelete = softDelete;
    }

    public void setTransactionModel(TransactionModel transactionModel) {
        this.transactionModel = transactionModel;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVirtualMethodPaymentId(String virtualMethodPaymentId) {
        this.virtualMethodPaymentId = virtualMethodPaymentId;
    }

    public void setVirtualMethodPaymentStatusCatId(String virtualMethodPaymentStatusCatId) {
        this.virtualMethodPaymentStatusCatId = virtualMethodPaymentStatusCatId;
    }

    /**
     * Inner (non-static) class, so each instance holds an implicit reference to an enclosing
     * MountEstanzaResponse. That reference is part of its serialized state, and Java serialization
     * can write it because the enclosing class is Serializable too.
     */
    @Keep
    public class Balance implements Serializable {
        /**
         * Read from the JSON key newBalance, while the getter and setter keep the shorter name
         * balance.
         */
        @Expose
        @SerializedName("newBalance")
        private String balance;
        @Expose
        @SerializedName("balanceId")
        private String balanceId;

        public String getBalance() {
            return balance;
        }

        public String getBalanceId() {
            return balanceId;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setBalanceId(String balanceId) {
            this.balanceId = balanceId;
        }
    }

    /**
     * Inner class mapped from the digitalWallet object. Every value except modalityTypeCatId is
     * kept as the text Gson reads, so createdAt, activedAt and modifiedAt are not parsed into date
     * types here.
     */
    @Keep
    public class DigitalWallet implements Serializable {
        @Expose
        @SerializedName("activedAt")
        private String activedAt;
        /**
         * The wallet's own balance key, kept as text and unrelated to the outer Balance object and
         * its newBalance key.
         */
        @Expose
        @SerializedName("balance")
        private String balance;
        @Expose
        @SerializedName("cardStatusCatId")
        private String cardStatusCatId;
        @Expose
        @SerializedName("createdAt")
        private String createdAt;
        @Expose
        @SerializedName("createdBy")
        private String createdBy;
        @Expose
        @SerializedName("folio")
        private String folio;
        /**
         * Primitive int, so a missing key leaves 0 rather than null. A value Gson cannot read as
         * an int makes the whole response fail to parse.
         */
        @Expose
        @SerializedName("modalityTypeCatId")
        private int modalityTypeCatId;
        @Expose
        @SerializedName("modifiedAt")
        private String modifiedAt;
        @Expose
        @SerializedName("placeId")
        private String placeId;
        @Expose
        @SerializedName("serialNumber")
        private String serialNumber;
        @Expose
        @SerializedName("uuid")
        private String uuid;

        public String getActivedAt() {
            return activedAt;
        }

        public String getBalance() {
            return balance;
        }

        public String getCardStatusCatId() {
            return cardStatusCatId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getFolio() {
            return folio;
        }

        public int getModalityTypeCatId() {
            return modalityTypeCatId;
        }

        public String getModifiedAt() {
            return modifiedAt;
        }

        public String getPlaceId() {
            return placeId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getUuid() {
            return uuid;
        }

        public void setActivedAt(String activedAt) {
            this.activedAt = activedAt;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCardStatusCatId(String cardStatusCatId) {
            this.cardStatusCatId = cardStatusCatId;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public void setFolio(String folio) {
            this.folio = folio;
        }

        public void setModalityTypeCatId(int modalityTypeCatId) {
            this.modalityTypeCatId = modalityTypeCatId;
        }

        public void setModifiedAt(String modifiedAt) {
            this.modifiedAt = modifiedAt;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * Inner class for the transactionModel object. Its affiliation, card and messageObject fields
     * use pagos model classes, so Gson maps those sub-objects with whatever fields those classes
     * declare.
     */
    @Keep
    public class TransactionModel implements Serializable {

        @Expose
        @SerializedName("affiliation")
        private Affiliation affiliation;
        /**
         * The JSON key is card but the field type is CustomerInfo. Renaming the field or its
         * accessors does not change the key.
         */
        @Expose
        @SerializedName("card")
        private CustomerInfo card;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("messageObject")
        private TransactionNumber messageObject;
        @Expose
        @SerializedName("prosaCode")
        private String prosaCode;
        /**
         * Codes are held as Strings, and Gson stores a JSON number here as its text, so callers
         * compare codes with equals rather than numerically.
         */
        @Expose
        @SerializedName("responseCode")
        private String responseCode;
        /**
         * transactionDate and transactionTime arrive as two separate strings and are neither
         * combined nor parsed in this class.
         */
        @Expose
        @SerializedName("transactionDate")
        private String transactionDate;
        @Expose
        @SerializedName("transactionIdentifier")
        private String transactionIdentifier;
        @Expose
        @SerializedName("transactionTime")
        private String transactionTime;

        public Affiliation getAffiliation() {
            return affiliation;
        }

        public CustomerInfo getCard() {
            return card;
        }

        public String getMessage() {
            return message;
        }

        public TransactionNumber getMessageObject() {
            return messageObject;
        }

        public String getProsaCode() {
            return prosaCode;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public String getTransactionIdentifier() {
            return transactionIdentifier;
        }

        public String getTransactionTime() {
            return transactionTime;
        }

        public void setAffiliation(Affiliation affiliation) {
            this.affiliation = affiliation;
        }

        public void setCard(CustomerInfo card) {
            this.card = card;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageObject(TransactionNumber messageObject) {
            this.messageObject = messageObject;
        }

        public void setProsaCode(String prosaCode) {
            this.prosaCode = prosaCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        public void setTransactionIdentifier(String transactionIdentifier) {
            this.transactionIdentifier = transactionIdentifier;
        }

        public void setTransactionTime(String transactionTime) {
            this.transactionTime = transactionTime;
        }
    }
}
