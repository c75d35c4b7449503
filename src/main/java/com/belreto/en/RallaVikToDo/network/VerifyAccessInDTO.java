/*
 * Request body of four strings: a QR token, a sender and a device JID, and a polygon UUID. The
 * empty constructor leaves all of them null, so callers fill them through setters, and with Gson's
 * default settings any field left null is omitted from the JSON.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VerifyAccessInDTO {

    @SerializedName("qrtoken")
    String qrtoken;

    @SerializedName("senderJid")
    String senderJid;

    @SerializedName("deviceJid")
    String deviceJid;

    @SerializedName("polygonUuid")
    String polygonUuid;

    public VerifyAccessInDTO() {
    }

    public String getDeviceJid() {
        return deviceJid;
    }

    public String getPolygonUuid() {
        return polygonUuid;
    }

    public String getQrtoken() {
        return qrtoken;
    }

    public String getSenderJid() {
        return senderJid;
    }

    public void setDeviceJid(String deviceJid) {
        this.deviceJid = deviceJid;
    }

    public void setPolygonUuid(String polygonUuid) {
        this.polygonUuid = polygonUuid;
    }

    public void setQrtoken(String qrtoken) {
        this.qrtoken = qrtoken;
    }

    public void setSenderJid(String senderJid) {
        this.senderJid = senderJid;
    }
}
