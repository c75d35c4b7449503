/*
 * Pairs a jid with an order group id for Gson to write as JSON; both are set through setters, and
 * nothing here reads them back.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JidOrderGroup {

    //1. Campos
    @SerializedName("jid")
    @Expose
    private String jid;

    @SerializedName("orderGroupId")
    @Expose
    private String orderGroupId;

    //2. Setters
    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

}
