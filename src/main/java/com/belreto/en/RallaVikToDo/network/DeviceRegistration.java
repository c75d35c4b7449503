/*
 * Gson-mapped device record that is filled only through its constructor. With no getters or
 * setters, its fields are reached only by reflection.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DeviceRegistration {

    @SerializedName("deviceId")
    int deviceId;

    @SerializedName("deviceType")
    int deviceType;

    @SerializedName("jid")
    String jid;

    @SerializedName("module")
    String module;

    @SerializedName("notificationToken")
    String notificationToken;

    @SerializedName("pushToken")
    String pushToken;

    @SerializedName("udid")
    int udid;

    public DeviceRegistration(String jid, String notificationToken){
        this.jid = jid;
        this.notificationToken = notificationToken;
        this.deviceType = 1;
        this.deviceId = -1;
        this.module = "todo";
    }
}
