/*
 * Service item read from JSON with an id, a price, a description and a duration, plus a selected
 * flag changed through setSelected.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceItem {

        @SerializedName("itemId")
        @Expose
        private String itemId;
        /**
         * price is a double and timeDuration an int, so keys missing from the JSON leave them 0.
         */
        @SerializedName("price")
        @Expose
        private double price;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("timeDuration")
        @Expose
        private int timeDuration;

        /**
         * Starts false on each new instance and has no serialized name of its own; toggling it
         * changes none of the deserialized values.
         */
        private boolean selected = false;

        public String getDescription() {
                return description;
        }

        public String getItemId() {
                return itemId;
        }

        public double getPrice() {
                return price;
        }

        public int getTimeDuration() {
                return timeDuration;
        }

        public boolean isSelected() {
                return selected;
        }

        public void setSelected(boolean selected) {
                this.selected = selected;
        }
}
