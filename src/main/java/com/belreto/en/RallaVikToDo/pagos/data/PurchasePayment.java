/*
 * Models one payment toward a purchase for Gson, tied to it by purchaseId and holding the card
 * authorization and trace number together with the form, type and tender of payment. Apart from
 * getAuthorization its fields have only setters, which buildPurchase uses, and their values leave
 * the object through its JSON form.
 */
package com.belreto.en.RallaVikToDo.pagos.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasePayment {

@SerializedName("purchaseId")
@Expose
private String purchaseId;
@SerializedName("purchasePaymentId")
@Expose
private String purchasePaymentId;
/**
 * buildPurchase fills uuid and purchasePaymentId with two separate random UUIDs.
 */
@SerializedName("uuid")
@Expose
private String uuid;
@SerializedName("authorization")
@Expose
private String authorization;
@SerializedName("traceNumber")
@Expose
private String traceNumber;
@SerializedName("paymentForm")
@Expose
private String paymentForm;
@SerializedName("paymentType")
@Expose
private String paymentType;
/**
 * buildPurchase stores the fixed text ecommerce here rather than a device serial.
 */
@SerializedName("pinpadSerial")
@Expose
private String pinpadSerial;
@SerializedName("total")
@Expose
private double total;
@SerializedName("tenderType")
@Expose
private String tenderType;
/**
 * Keyed createDate, unlike the createdDate key used by Purchase.
 */
@SerializedName("createDate")
@Expose
private long createDate;
/**
 * credDeb and nacInt are ints; buildPurchase sets both to 1.
 */
@SerializedName("credDeb")
@Expose
private int credDeb;
@SerializedName("nacInt")
@Expose
private int nacInt;
@SerializedName("description")
@Expose
private String description;
@SerializedName("modifiedBy")
@Expose
private String modifiedBy;
@SerializedName("modifiedDate")
@Expose
private long modifiedDate;

public String getAuthorization() {
return this.authorization;
}

public void setNacInt(int value) {
this.nacInt = value;
}

public void setModifiedBy(String value) {
this.modifiedBy = value;
}

public void setPaymentForm(String value) {
this.paymentForm = value;
}

public void setPaymentType(String value) {
this.paymentType = value;
}

public void setPinpadSerial(String value) {
this.pinpadSerial = value;
}

public void setPurchaseId(String value) {
this.purchaseId = value;
}

public void setPurchasePaymentId(String value) {
this.purchasePaymentId = value;
}

public void setTenderType(String value) {
this.tenderType = value;
}

public void setTraceNumber(String value) {
this.traceNumber = value;
}

public void setUuid(String value) {
this.uuid = value;
}

public void setAuthorization(String value) {
this.authorization = value;
}

public void setDescription(String value) {
this.description = value;
}

public void setTotal(double value) {
this.total = value;
}

public void setModifiedDate(long value) {
this.modifiedDate = value;
}

public void setCreateDate(long value) {
this.createDate = value;
}

public void setCredDeb(int value) {
this.credDeb = value;
}

}
