/*
 * Models one line of a reservation's order as Gson reads it from JSON: the item, its menu and
 * service, the guest, quantity, price, rating, extras, a total and a cancelled flag. No
 * constructor is declared, so Java's default no-argument constructor is used, and each field keeps
 * its default (null, false or 0.0) until parsing or a setter fills it. Each getter and setter maps
 * one-to-one onto a single field.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class OrderDetailReservation {
    /**
     * A JSON object without "cancelled" leaves this false, so isCancelled reports false for
     * missing data.
     */
    @Expose
    @SerializedName("cancelled")
    private boolean cancelled;
    @Expose
    @SerializedName("guestId")
    private String guestId;
    @Expose
    @SerializedName("item")
    private String item;
    @Expose
    @SerializedName("itemId")
    private String itemId;
    /**
     * Parsed from the nested "menu" object; null when that key is absent.
     */
    @Expose
    @SerializedName("menu")
    private ItemMenu menu;
    @Expose
    @SerializedName("menuId")
    private String menuId;
    @Expose
    @SerializedName("note")
    private String note;
    @Expose
    @SerializedName("orderDetailId")
    private String orderDetailId;
    /**
     * Extras arrive as OrderLineItem entries under "orderExtras"; the list is null, not empty,
     * when the key is missing.
     */
    @Expose
    @SerializedName("orderExtras")
    private List<OrderLineItem> orderExtras;
    @Expose
    @SerializedName("orderId")
    private String orderId;
    /**
     * price, qty and rating are Strings while total is a double, so summing or comparing lines
     * needs the strings parsed, whereas total can be used directly.
     */
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("qty")
    private String qty;
    @Expose
    @SerializedName("rating")
    private String rating;
    @Expose
    @SerializedName("reservationId")
    private String reservationId;
    @Expose
    @SerializedName("service")
    private String service;
    @Expose
    @SerializedName("serviceId")
    private String serviceId;
    /**
     * Stays 0.0 when the JSON has no "total", because the default constructor leaves a primitive
     * double at zero.
     */
    @Expose
    @SerializedName("total")
    private double total;

    public String getGuestId() {
        return guestId;
    }

    public String getItem() {
        return item;
    }

    public String getItemId() {
        return itemId;
    }

    public ItemMenu getMenu() {
        return menu;
    }

    public String getMenuId() {
        return menuId;
    }

    public String getNote() {
        return note;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public List<OrderLineItem> getOrderExtras() {
        return orderExtras;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }

    public String getRating() {
        return rating;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getService() {
        return service;
    }

    public String getServiceId() {
        return serviceId;
    }

    public double getTotal() {
        return total;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setMenu(ItemMenu menu) {
        this.menu = menu;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setOrderExtras(List<OrderLineItem> orderExtras) {
        this.orderExtras = orderExtras;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
