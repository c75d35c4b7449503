/*
 * Unwraps a JSON object whose delivery key holds a DeliveryInfo; both classes are Serializable, so
 * the pair can go through Java serialization.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryWrapper implements Serializable {
        @SerializedName("delivery")
        @Expose
        private DeliveryInfo delivery;

        public DeliveryInfo getDelivery() {
                return delivery;
        }
}
