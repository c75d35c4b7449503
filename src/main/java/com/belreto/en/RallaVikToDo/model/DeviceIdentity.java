/*
 * A Gson-mapped pair or triple of ids, with each field's JSON key fixed by @SerializedName so that
 * renaming the Java fields does not change the JSON.
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceIdentity {

    @SerializedName(value = "deviceJid")
    @Expose
    String deviceJid;

    @SerializedName(value = "personJid")
    @Expose
    String personJid;

    @SerializedName(value = "senderJid")
    @Expose
    String senderJid;


    /**
     * Leaves senderJid null, so a default Gson instance omits the senderJid key from its output.
     */
    public DeviceIdentity(String deviceJid, String personJid) {
        this.deviceJid = deviceJid;
        this.personJid = personJid;
    }

    public DeviceIdentity(String deviceJid, String personJid, String senderJid) {
        this.deviceJid = deviceJid;
        this.personJid = personJid;
        this.senderJid = senderJid;
    }
}
