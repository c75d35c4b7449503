/*
 * Top level of a nested order payload: a group ID, a place ID and a list of
 * CalculatorBusinessOrders under "orders", each of which carries its own list of
 * CalculatorBusiness payments.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CalculatorBusinessGroup {
    @SerializedName("orders")
    @Expose
    private List<CalculatorBusinessOrders> orders = null;
    @SerializedName("orderGroupId")
    @Expose
    private String orderGroupId;
    @SerializedName("placeId")
    @Expose
    private String placeId;

    //getters
    public List<CalculatorBusinessOrders> getCheckUuid() {
        return orders;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    public String getPlaceId() {
        return placeId;
    }

    //setters
    public void setCheckUuid(List<CalculatorBusinessOrders> orders) {
        this.orders = orders;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
