/*
 * Gson model wrapping one order id string, usable empty for Gson to fill or pre-filled through its
 * one-argument constructor.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderIdHolder {
@SerializedName("orderId")
@Expose
private String orderId;

public OrderIdHolder() {
}

public String getOrderId() {
return orderId;
}

public OrderIdHolder(String orderId) {
this.orderId = orderId;
}

public void setOrderId(String orderId) {
this.orderId = orderId;
}

}
