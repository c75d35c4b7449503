/*
 * Holds one delivery address of an order as Gson reads it from JSON, each field bound to the JSON
 * key named in its @SerializedName, with plain getters and setters and no logic or validation.
 * @Keep stops code shrinking from removing or renaming the class and its fields, which Gson finds
 * by reflection; @Expose matters only if the Gson instance is set to require it.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AddressesOrdens {

/**
 * Primitive int, so an absent or null key leaves it at 0; every String field here stays null when
 * its key is missing.
 */
@SerializedName("orderAddressId")
@Expose
private int orderAddressId;
@SerializedName("refUuid")
@Expose
private String refUuid;
@SerializedName("addressLine1")
@Expose
private String addressLine1;
@SerializedName("addressLine2")
@Expose
private String addressLine2;
@SerializedName("townMunicipality")
@Expose
private String townMunicipality;
@SerializedName("reference")
@Expose
private String reference;
@SerializedName("receiverName")
@Expose
private String receiverName;
/**
 * Kept as raw text; nothing in this class parses it into coordinates.
 */
@SerializedName("geolocation")
@Expose
private String geolocation;
@SerializedName("senderName")
@Expose
private String senderName;
/**
 * The order id is a String here, unlike the int orderAddressId above.
 */
@SerializedName("orderId")
@Expose
private String orderId;

public String getAddressLine1() {
return addressLine1;
}

public String getAddressLine2() {
return addressLine2;
}

public String getGeolocation() {
return geolocation;
}

public int getOrderAddressId() {
return orderAddressId;
}

public String getOrderId() {
return orderId;
}

public String getReceiverName() {
return receiverName;
}

public String getRefUuid() {
return refUuid;
}

public String getReference() {
return reference;
}

public String getSenderName() {
return senderName;
}

public String getTownMunicipality() {
return townMunicipality;
}

public void setAddressLine1(String addressLine1) {
this.addressLine1 = addressLine1;
}

public void setAddressLine2(String addressLine2) {
this.addressLine2 = addressLine2;
}

public void setGeolocation(String geolocation) {
this.geolocation = geolocation;
}

public void setOrderAddressId(int orderAddressId) {
this.orderAddressId = orderAddressId;
}

public void setOrderId(String orderId) {
this.orderId = orderId;
}

public void setReceiverName(String receiverName) {
this.receiverName = receiverName;
}

public void setRefUuid(String refUuid) {
this.refUuid = refUuid;
}

public void setReference(String reference) {
this.reference = reference;
}

public void setSenderName(String senderName) {
this.senderName = senderName;
}

public void setTownMunicipality(String townMunicipality) {
this.townMunicipality = townMunicipality;
}

}
