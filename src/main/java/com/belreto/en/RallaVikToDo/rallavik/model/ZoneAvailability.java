/*
 * Availability of one zone: Gson reads zoneId and a list of strings under availability; the
 * strings come back unparsed, and getAvailability returns null when the key is missing.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneAvailability {
        @SerializedName("zoneId")
        @Expose
        private String zoneId;
        @SerializedName("availability")
        @Expose
        private List<String> availability;

        public List<String> getAvailability() {
                return availability;
        }

        public String getZoneId() {
                return zoneId;
        }
}
