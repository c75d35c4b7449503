/*
 * Read-only opening state and hours filled by Gson; all three fields are primitives, so absent
 * keys leave open false and both hours 0.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OpeningHours {

        @SerializedName("open")
        @Expose
        private boolean open;
        /**
         * A long, so the JSON value must be a whole number; a fractional number such as 9.5 makes
         * deserialization fail.
         */
        @SerializedName("openingHour")
        @Expose
        private long openingHour;
        @SerializedName("closingHour")
        @Expose
        private long closingHour;

        public long getClosingHour() {
                return closingHour;
        }

        public long getOpeningHour() {
                return openingHour;
        }

        public boolean isOpen() {
                return open;
        }
}
