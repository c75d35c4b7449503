/*
 * Order payload for a place: the place id and a list of item ids with quantities, mapped by Gson
 * under the keys shown.
 */
package com.belreto.en.RallaVikToDo.businessplaces.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceOrder {
    @Expose
    @SerializedName("items")
    public List<OrderItem> items;
    @Expose
    @SerializedName("placeId")
    public String placeId;

    /**
     * One order line. It has setters but no getters, so its fields are filled in code and read by
     * Gson.
     */
    public static class OrderItem {
        @Expose
        @SerializedName("itemId")
        private String itemId;
        @Expose
        @SerializedName("quantity")
        private int quantity;

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
