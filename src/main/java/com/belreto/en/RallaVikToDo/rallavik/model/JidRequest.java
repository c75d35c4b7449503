/*
 * Request body whose single jid is fixed in the constructor and serialized under the jid key.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class JidRequest {

        @SerializedName("jid")
        private String jid;

        public JidRequest(String jid) {
                this.jid = jid;
        }
}
