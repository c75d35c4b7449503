/*
 * Models one line item of a purchase for Gson, linked back to its purchase by purchaseId and
 * carrying the product's description and image in a nested ProductInfo. buildPurchase creates a
 * single item per purchase, with quantity 1 and both prices equal to the purchase total.
 */
package com.belreto.en.RallaVikToDo.pagos.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseItem {

@SerializedName("purchaseItemId")
@Expose
private String purchaseItemId;
@SerializedName("purchaseId")
@Expose
private String purchaseId;
@SerializedName("itemId")
@Expose
private String itemId;
/**
 * Whole-unit quantity as an int; buildPurchase sets 1.
 */
@SerializedName("qty")
@Expose
private int qty;
/**
 * Kept apart from price; buildPurchase gives both the same value.
 */
@SerializedName("originalPrice")
@Expose
private double originalPrice;
/**
 * buildPurchase copies purchaseItemId into this field.
 */
@SerializedName("downloadCode")
@Expose
private String downloadCode;
@SerializedName("motivo")
@Expose
private String reason;
@SerializedName("price")
@Expose
private double price;
@SerializedName("canceled")
@Expose
private boolean canceled;
@SerializedName("deletable")
@Expose
private boolean deletable;
@SerializedName("promo")
@Expose
private boolean promo;
@SerializedName("modifiedBy")
@Expose
private String modifiedBy;
@SerializedName("modifiedDate")
@Expose
private long modifiedDate;
/**
 * There is no setter, so on items built in code, such as those from buildPurchase, this stays null
 * unless Gson fills it from JSON.
 */
@SerializedName("item")
@Expose
private ProductInfo item;

public void setQty(int value) {
this.qty = value;
}

public ProductInfo getItem() {
return this.item;
}

public double getOriginalPrice() {
return this.originalPrice;
}

public void setReason(String value) {
this.reason = value;
}

public String getPurchaseItemId() {
return this.purchaseItemId;
}

public void setPurchaseItemId(String value) {
this.purchaseItemId = value;
}

public void setOriginalPrice(double value) {
this.originalPrice = value;
}

public void setItemId(String value) {
this.itemId = value;
}

public void setPromo(boolean value) {
this.promo = value;
}

public double getPrice() {
return this.price;
}

public void setPurchaseId(String value) {
this.purchaseId = value;
}

public void setDownloadCode(String value) {
this.downloadCode = value;
}

public void setPrice(double value) {
this.price = value;
}

public void setModifiedBy(String value) {
this.modifiedBy = value;
}

public boolean getCanceled() {
return this.canceled;
}

public void setDeletable(boolean value) {
this.deletable = value;
}

public void setCanceled(boolean value) {
this.canceled = value;
}

public void setModifiedDate(long value) {
this.modifiedDate = value;
}

}
