package com.belreto.en.RallaVikToDo.scanner.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of a consumed QR token: the jid of the user the token belongs to.
 */
public class ScanUserJid {

    @SerializedName("jid")
    private Jid jid;

    public Jid getJid() {
        return jid;
    }

    public static class Jid {

        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }
}
