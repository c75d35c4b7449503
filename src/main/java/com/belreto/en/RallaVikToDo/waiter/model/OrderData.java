/*
 * Read-only order record that Gson fills from JSON: order, activity and jid ids, the order date as
 * a string, the reserved detail lines, the place, delivery data and receiver name, each returned
 * by its getter exactly as held.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDetailReservation;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderData {

    @SerializedName("orderId")
    @Expose
    private String orderId;

    @SerializedName("activityId")
    @Expose
    private String activityId;

    @SerializedName("jid")
    @Expose
    private String jid;

    @SerializedName("orderDate")
    @Expose
    private String orderDate;

    /**
     * Gson builds this list from the orderDetail array and leaves it null, not empty, when the key
     * is absent.
     */
    @SerializedName("orderDetail")
    @Expose
    private List<OrderDetailReservation> orderDetail;

    @SerializedName("place")
    @Expose
    private place place;

    @SerializedName("delivery")
    @Expose
    private DeliveryInfo delivery;

    @SerializedName("receiverName")
    @Expose
    private String receiverName;

    public String getActivityId() {
        return activityId;
    }

    public DeliveryInfo getDelivery() {
        return delivery;
    }

    public String getJid() {
        return jid;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * Returns the held list itself, so a change made by one caller is seen by every later caller.
     */
    public List<OrderDetailReservation> getOrderDetail() {
        return orderDetail;
    }

    public String getOrderId() {
        return orderId;
    }

    public place getPlace() {
        return place;
    }

    public String getReceiverName() {
        return receiverName;
    }

}
