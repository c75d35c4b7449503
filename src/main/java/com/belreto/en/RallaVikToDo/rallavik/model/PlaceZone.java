/*
 * Read-only zone holding a jid and a description, which Gson reads from keys of the same names;
 * each is null when its key is absent.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class PlaceZone {
        @SerializedName("jid")
        private String jid;

        @SerializedName("description")
        private String description;

        public String getDescription() {
                return description;
        }

        public String getJid() {
                return jid;
        }
}
