/*
 * Pairs a jid with a commensal name, read and written by Gson and kept through code shrinking by
 * @Keep.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserJidDivide {
    /**
     * These fields are package-private, so classes in the same package can change them without the
     * setters.
     */
    @Expose
    @SerializedName("jid")
    String jid;

    @Expose
    @SerializedName("commensalName")
    String commensalName;

    public String getCommensalName() {
        return commensalName;
    }

    public String getJid() {
        return jid;
    }

    public void setCommensalName(String commensalName) {
        this.commensalName = commensalName;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
}
