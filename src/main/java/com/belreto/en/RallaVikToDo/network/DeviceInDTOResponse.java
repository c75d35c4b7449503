/*
 * Mirrors DeviceInDTO with two extra string keys, deviceId and uuid. Every field is a string, set
 * only through setters or by Gson reflection, with no validation.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DeviceInDTOResponse {

    @SerializedName("description")
    String description;

    /**
     * deviceId is a String even though DeviceRegistration declares its deviceId as int; Gson's
     * string reading accepts a JSON number here, so 42 becomes "42".
     */
    @SerializedName("deviceId")
    String deviceId;

    @SerializedName("deviceJid")
    String deviceJid;

    @SerializedName("name")
    String name;

    @SerializedName("polygonUuid")
    String polygonUuid;

    @SerializedName("qrtoken")
    String qrtoken;

    /**
     * uuid is plain text; nothing parses it into a UUID, so a malformed value is kept as it is.
     */
    @SerializedName("uuid")
    String uuid;

    public DeviceInDTOResponse() {
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceJid() {
        return deviceJid;
    }

    public String getName() {
        return name;
    }

    public String getPolygonUuid() {
        return polygonUuid;
    }

    public String getQrtoken() {
        return qrtoken;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceJid(String deviceJid) {
        this.deviceJid = deviceJid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolygonUuid(String polygonUuid) {
        this.polygonUuid = polygonUuid;
    }

    public void setQrtoken(String qrtoken) {
        this.qrtoken = qrtoken;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
