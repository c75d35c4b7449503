/*
 * Paged history reply read by Gson: a list of HistoryItem entries under content, plus a message
 * text.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionHistory {

    // 1. Campos Modelo
    @SerializedName("content")
    @Expose()
    private ArrayList<HistoryItem> content;

    @SerializedName("message")
    @Expose()
    private String message;

    // 2. Getters
    public ArrayList<HistoryItem> getContent() { return content; }
    public String getMessage() { return message; }

    // 3. Otras clases
    public class HistoryItem {
        @SerializedName("alias")
        @Expose
        private String alias;

        /**
         * createdAt is kept as the raw long from the JSON, with no conversion to a date here.
         */
        @SerializedName("createdAt")
        @Expose
        private long createdAt;

        /**
         * amount is an int, so a JSON value with a fractional part cannot be read into it.
         */
        @SerializedName("amount")
        @Expose
        private int amount;

        @SerializedName("commerce")
        @Expose
        private String commerce;

        public String getAlias() {
            return alias;
        }

        public int getAmount() {
            return amount;
        }

        public String getCommerce() {
            return commerce;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }

}
