/*
 * Serializable holder for one point read by Gson from the point key; the point is a single string
 * and getPoint returns it unparsed.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeofencePoint implements Serializable {

        @SerializedName("point")
        @Expose
        private String point;

        public String getPoint() {
                return point;
        }
}
