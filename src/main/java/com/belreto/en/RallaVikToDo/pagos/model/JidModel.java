/*
 * Wraps one jid so Gson writes it as a JSON object with a "jid" key; it has no getter.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JidModel {
    @SerializedName("jid")
    @Expose
    String jid;

    public JidModel(String jid) {
        this.jid = jid;
    }
}
