/*
 * Mutable @Keep model that groups a name and jid with their list of OrderDraft items and an order
 * id; all four are set at construction and can be replaced later through setters.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft;

import java.util.List;

@Keep
public class ItemPayGroup {

    String name;
    String jid;
    List<OrderDraft> productCarritoList;
    int orderId;

    public ItemPayGroup(String name, String jid, List<OrderDraft> productCarritoList, int orderId) {
        this.name = name;
        this.jid = jid;
        // The list reference is stored as given, not copied, so later changes to the caller's list
        // show through getProductCarritoList, and a null argument stays null.
        this.productCarritoList = productCarritoList;
        this.orderId = orderId;
    }

    public String getJid() {
        return jid;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public List<OrderDraft> getProductCarritoList() {
        return productCarritoList;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setProductCarritoList(List<OrderDraft> productCarritoList) {
        this.productCarritoList = productCarritoList;
    }
}
