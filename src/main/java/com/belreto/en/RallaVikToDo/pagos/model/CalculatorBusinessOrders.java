/*
 * One order inside a group payload: its checkUuid and jid, the money fields total, tip and
 * remanente as strings, and the CalculatorBusiness entries under "payments".
 * CalculatorBusinessGroup holds a list of these under "orders".
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class CalculatorBusinessOrders {
    @SerializedName("checkUuid")
    @Expose
    private String checkUuid;
    @SerializedName("jid")
    @Expose
    private String jid;
    @SerializedName("payments")
    @Expose
    private List<CalculatorBusiness> payments = null;
    /**
     * Money values here are strings. Nothing in this class checks that total, tip and remanente
     * agree with the payments, so any such consistency is up to the code that fills them.
     */
    @SerializedName("remanente")
    @Expose
    private String remanente;
    @SerializedName("tip")
    @Expose
    private String tip;
    @SerializedName("total")
    @Expose
    private String total;

    //getters
    public String getCheckUuid() {
        return checkUuid;
    }

    public String getJid() {
        return jid;
    }

    /**
     * Returns the live payments list, or null when none was set or the key was absent from the
     * JSON.
     */
    public List<CalculatorBusiness> getPayments() {
        return payments;
    }

    public String getRemanente() {
        return remanente;
    }

    public String getTip() {
        return tip;
    }

    public String getTotal() {
        return total;
    }

    //setter
    public void setCheckUuid(String checkUuid) {
        this.checkUuid = checkUuid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setPayments(List<CalculatorBusiness> payments) {
        this.payments = payments;
    }

    public void setRemanente(String remanente) {
        this.remanente = remanente;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
