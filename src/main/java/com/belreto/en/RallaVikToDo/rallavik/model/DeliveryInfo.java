package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Delivery details with a description only.
 */
public class DeliveryInfo implements Serializable {
        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
                return description;
        }
}
