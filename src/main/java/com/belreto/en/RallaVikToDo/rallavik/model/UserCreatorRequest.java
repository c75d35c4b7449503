/*
 * Request body carrying a single creator jid, set in the constructor and serialized under the
 * userCreatorJid key.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCreatorRequest {
        @SerializedName("userCreatorJid")
        @Expose
        String userCreatorJid;

        public UserCreatorRequest(String userCreatorJid) {
                this.userCreatorJid = userCreatorJid;
        }
}
