/*
 * Models one purchase as Gson maps it to and from JSON, with its line items and payments held as
 * nested lists. PaymentService.buildPurchase fills it through the setters and wraps it in a
 * PurchaseRequest. Fields with @SerializedName map to the JSON keys given, and some of those keys
 * differ from the Java names, such as activo for active and observaciones for observations. The
 * five fields at the end carry no annotations and are reached through their accessors.
 */
package com.belreto.en.RallaVikToDo.pagos.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Purchase {

@SerializedName("purchaseId")
@Expose
private String purchaseId;
@SerializedName("transNum")
@Expose
private String transNum;
@SerializedName("diaOperacion")
@Expose
private String diaOperacion;
@SerializedName("transDate")
@Expose
private long transDate;
@SerializedName("placeId")
@Expose
private String placeId;
/**
 * Stored as an int rather than a boolean; buildPurchase sets it to 1.
 */
@SerializedName("activo")
@Expose
private int active;
@SerializedName("createdDate")
@Expose
private long createdDate;
@SerializedName("observaciones")
@Expose
private String observations;
@SerializedName("total")
@Expose
private double total;
@SerializedName("totalIva")
@Expose
private double totalIva;
@SerializedName("modifiedDate")
@Expose
private long modifiedDate;
/**
 * buildPurchase sets this to the purchase ID, so both keys carry the same value.
 */
@SerializedName("uuid")
@Expose
private String uuid;
@SerializedName("items")
@Expose
private List<PurchaseItem> items;
@SerializedName("payments")
@Expose
private List<PurchasePayment> payments;
@SerializedName("deviceId")
@Expose
private String deviceId;
private String authCode;
private String cardHolder;
private String ticketNumber;
private String sessionToken;
/**
 * Starts as an empty string, so getReference returns "" rather than null until setReference is
 * called.
 */
private String reference = "";
public void setActive(int value) {this.active = value;}

public void setTotalIva(double value) {this.totalIva = value;}

public void setTransDate(long value) {this.transDate = value;}

public void setDiaOperacion(String value) {this.diaOperacion = value;}

public String getTicketNumber() {return this.ticketNumber;}

public String getPlaceId() {return this.placeId;}

public List<PurchaseItem> getItems() {
return this.items;
}

public void setObservations(String value) {this.observations = value;}

public String getPurchaseId() {return this.purchaseId;}

public void setPurchaseId(String value) {this.purchaseId = value;}

public String getTransNum() {return this.transNum;}

public void setUuid(String value) {this.uuid = value;}

public void setCreatedDate(long value) {this.createdDate = value;}

public void setModifiedDate(long value) {this.modifiedDate = value;}

public String getReference() {return this.reference;}

public String getCardHolder() {return this.cardHolder;}

public void setReference(String value) {
this.reference = value;}



public void setCardHolder(String value) {
this.cardHolder = value;}



public void setTicketNumber(String value) {
this.ticketNumber = value;}



public List<PurchasePayment> getPayments() {
return this.payments;
}

public void setPlaceId(String value) {
this.placeId = value;
}

public double getTotal() {
return this.total;
}

public void setTransNum(String value) {
this.transNum = value;
}

public void setTotal(double value) {
this.total = value;
}

public void setPayments(List<PurchasePayment> value) {
this.payments = value;
}

public void setDeviceId(String value) {
this.deviceId = value;
}

public void setItems(List<PurchaseItem> value) {this.items = value;}

public String getSessionToken() {
return this.sessionToken;
}

public String getAuthCode() {
return this.authCode;
}

public void setSessionToken(String value) {
this.sessionToken = value;
}

public void setAuthCode(String value) {
this.authCode = value;
}

}
