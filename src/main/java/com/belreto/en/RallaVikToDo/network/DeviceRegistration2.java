/*
 * Request body set once through its constructor and exposing no getters; Gson writes attributes
 * out as an array of name/value objects.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DeviceRegistration2 {
    @SerializedName("mobileDeviceId")
    @Nullable
    private String mobileDeviceId;
    @SerializedName("deviceType")
    @Nullable
    private Integer deviceType;
    @SerializedName("jid")
    @Nullable
    private String jid;
    @SerializedName("attributes")
    @Nullable
    private List<NameValuePair> attributes;

    public DeviceRegistration2(
            @Nullable String mobileDeviceId,
            @Nullable Integer deviceType,
            @Nullable String jid, @Nullable List<NameValuePair>
            attributes) {
        this.mobileDeviceId = mobileDeviceId;
        this.deviceType = deviceType;
        this.jid = jid;
        // The list is stored as passed, not copied, so any later changes the caller makes to it
        // appear when this object is serialized.
        this.attributes = attributes;
    }


}
