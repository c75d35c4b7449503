/*
 * Plain data holder for a device: five string fields, each tied to a JSON key by @SerializedName,
 * with a no-argument constructor and a getter and setter per field. DeviceInDTOResponse repeats
 * these keys and adds deviceId and uuid.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DeviceInDTO {

    @SerializedName("description")
    String description;

    @SerializedName("deviceJid")
    String deviceJid;

    @SerializedName("name")
    String name;

    @SerializedName("polygonUuid")
    String polygonUuid;

    @SerializedName("qrtoken")
    String qrtoken;

    /**
     * Fields start null, and Gson leaves null fields out of the JSON it writes unless
     * serializeNulls is set.
     */
    public DeviceInDTO() {
    }

    public String getDescription() {
        return description;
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

    public void setDescription(String description) {
        this.description = description;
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
}
