/*
 * Request body holding a single jid, which Gson serializes under one jid key.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

public class JidRequest {

        // JSON node keys
        @SerializedName("jid")
        String jid;

        public JidRequest(String jid) {
            this.jid = jid;
        }
}
