/*
 * Request body that Gson serializes with jid, uuid and an operator flag; the constructor sets
 * operator to false, and all three fields are written only through setters.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.SerializedName;

public class OperatorSession {

    @SerializedName("jid")
    private String jid;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("operator")
    private boolean operator;

    public OperatorSession() {
        this.operator = false;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setOperator(boolean operator) {
        this.operator = operator;
    }
}
