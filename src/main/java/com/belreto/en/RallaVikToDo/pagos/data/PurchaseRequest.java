/*
 * Wraps a Purchase with the sending device and user IDs, forming the top-level JSON body that
 * buildPurchase returns.
 */
package com.belreto.en.RallaVikToDo.pagos.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseRequest {

@SerializedName("deviceId")
@Expose
private String deviceId;
@SerializedName("userId")
@Expose
private String userId;
@SerializedName("purchase")
@Expose
private Purchase purchase;

public void setDeviceId(String value) {
this.deviceId = value;
}

public void setUserId(String value) {
this.userId = value;
}

public Purchase getPurchase() {
return this.purchase;
}

public void setPurchase(Purchase value) {
this.purchase = value;
}

}
