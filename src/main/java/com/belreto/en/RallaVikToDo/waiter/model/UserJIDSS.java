package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user of a zone: name and JID. Read with Gson.
 */
public class UserJIDSS {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("jid")
    @Expose
    private String jid;

    public String getName() {
        return name;
    }

    public String getJid() {
        return jid;
    }
}
