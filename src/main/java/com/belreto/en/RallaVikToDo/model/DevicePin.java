/*
 * A Gson-mapped pair of a device id and a pin, with JSON keys fixed by @SerializedName and set
 * only through the constructor.
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DevicePin {

    @SerializedName(value = "deviceJid")
    @Expose
    String deviceJid;

    @SerializedName(value = "pin")
    @Expose
    String pin;


    public DevicePin(String deviceJid, String pin) {
        this.deviceJid = deviceJid;
        this.pin = pin;
    }
}
