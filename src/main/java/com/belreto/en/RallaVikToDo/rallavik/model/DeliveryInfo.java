/*
 * Gson fills id and description from JSON, leaving each null when its key is missing. Implementing
 * Serializable lets DeliveryWrapper, which holds one of these, be written with Java's built-in
 * serialization.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Delivery details: id and description.
 */
public class DeliveryInfo implements Serializable {
        @SerializedName("id")
        @Expose
        private String id;

        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
                return description;
        }

        public String getId() {
                return id;
        }
}
