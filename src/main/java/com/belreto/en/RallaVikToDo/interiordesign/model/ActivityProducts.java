/*
 * Gson model linking an activity id to a list of product and quantity pairs. With Gson set to
 * require Expose, all four fields are written under the keys activityId, productIds, productId and
 * qty. Neither class has getters.
 */
package com.belreto.en.RallaVikToDo.interiordesign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityProducts {

    @Expose
    @SerializedName("activityId")
    private String activityId;
    @Expose
    @SerializedName("productIds")
    private List<ProductQuantity> productIds;

    public ActivityProducts(String activityId, List<ProductQuantity> productIds) {
        this.activityId = activityId;
        this.productIds = productIds;
    }

    public static class ProductQuantity {

        @Expose
        @SerializedName("productId")
        private String productId;

        @Expose
        @SerializedName("qty")
        private int qty;

        /**
         * The quantity argument lands in qty, the JSON name.
         */
        public ProductQuantity(String productId, int quantity) {
            this.productId = productId;
            this.qty = quantity;
        }
    }

}
