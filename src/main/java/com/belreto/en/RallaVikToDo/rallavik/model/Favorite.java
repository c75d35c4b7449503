/*
 * Write-only request body saying whether a place is a favourite for a jid: the setters fill fav,
 * jid and placeId, which Gson serializes under those keys. fav is false until setFav is called.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Favorite {

        @SerializedName("fav")
        @Expose
        private boolean fav;
        @SerializedName("jid")
        @Expose
        private String jid;
        @SerializedName("placeId")
        @Expose
        private String placeId;

        public void setFav(boolean fav) {
                this.fav = fav;
        }

        public void setPlaceId(String placeId) {
                this.placeId = placeId;
        }

        public void setJid(String jid) {
                this.jid = jid;
        }
}
