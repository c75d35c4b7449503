/*
 * Read-only record of a group of orders and their payment, filled by Gson. It carries the list of
 * OrderData, a double total and string identifiers for the purchase, transaction, payment form and
 * reference, plus the activity id.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.belreto.en.RallaVikToDo.waiter.model.OrderData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderGroupPayment {

        /**
         * paid and groupStatus are primitives, so keys missing from the JSON read as false.
         */
        @SerializedName("paid")
        @Expose
        private boolean paid;
        @SerializedName("groupStatus")
        @Expose
        private boolean groupStatus;
        /**
         * getOrders returns the deserialized list itself, or null when the key is absent.
         */
        @SerializedName("orders")
        @Expose
        private List<OrderData> orders;
        /**
         * A double keeps amounts such as 10.10 as binary approximations, so formatting or adding
         * totals can show rounding, for example 0.1 + 0.2 giving 0.30000000000000004.
         */
        @SerializedName("amountTotal")
        @Expose
        private double amountTotal;
        @SerializedName("purchaseId")
        @Expose
        private String purchaseId;
        @SerializedName("transNum")
        @Expose
        private String transNum;
        @SerializedName("paymentFormCode")
        @Expose
        private String paymentFormCode;
        @SerializedName("reference")
        @Expose
        private String reference;
        @SerializedName("activityId")
        @Expose
        private String activityId;

        public String getActivityId() {
                return activityId;
        }

        public double getAmountTotal() {
                return amountTotal;
        }

        public List<OrderData> getOrders() {
                return orders;
        }

        public String getPaymentFormCode() {
                return paymentFormCode;
        }

        public String getPurchaseId() {
                return purchaseId;
        }

        public String getReference() {
                return reference;
        }

        public String getTransNum() {
                return transNum;
        }

        public boolean isGroupStatus() {
                return groupStatus;
        }

        public boolean isPaid() {
                return paid;
        }
}
