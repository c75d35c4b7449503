/*
 * Request body of the newsfeed Lambda call. Either constructor sets the four integers for place,
 * parent, version and type. The five strings for device name, jid, model, ip and origin are filled
 * only by the nine-argument constructor or by setters, and stay null otherwise. @Keep holds the
 * class and its names through shrinking.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestVersionClass {

    @Expose
    @SerializedName("placeId")
    int placeId ;

    @Expose
    @SerializedName("parentId")
    int parentId;

    @Expose
    @SerializedName("version")
    int version;

    @Expose
    @SerializedName("type")
    int type;

    /**
     * Read and written by two getter/setter pairs, getDevicename/setDevicename and
     * getData/setData.
     */
    @Expose
    @SerializedName("devicename")
    String devicename;

    @Expose
    @SerializedName("jid")
    String jid;

    @Expose
    @SerializedName("model")
    String model;

    @Expose
    @SerializedName("ip")
    String ip;

    /**
     * The Java field is named from but is serialized under the key "where", so search for that key
     * when matching the server side.
     */
    @Expose
    @SerializedName("where")
    String from;


    /**
     * Leaves all five string fields null.
     */
    public RequestVersionClass(int placeId, int parentId, int version, int type) {
        this.placeId = placeId;
        this.parentId = parentId;
        this.version = version;
        this.type = type;

    }

    /**
     * The last five parameters are all Strings, so their order (devicename, jid, model, ip, from)
     * must be kept. Swapping two of them compiles and sends each value under the wrong key.
     */
    public RequestVersionClass(int placeId, int parentId, int version, int type, String devicename, String jid, String model, String ip,
                               String from) {
        this.placeId = placeId;
        this.parentId = parentId;
        this.version = version;
        this.type = type;
        this.devicename = devicename;
        this.jid = jid;
        this.model = model;
        this.ip = ip;
        this.from = from;
    }

    /**
     * Returns the same devicename field as getDevicename.
     */
    public String getData() {
        return devicename;
    }

    public String getDevicename() {
        return devicename;
    }

    public String getFrom() {
        return from;
    }

    public String getIp() {
        return ip;
    }

    public String getJid() {
        return jid;
    }

    public String getModel() {
        return model;
    }

    public int getParentId() {
        return parentId;
    }

    public int getPlaceId() {
        return placeId;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    /**
     * Writes devicename, so this call and setDevicename overwrite each other, and the last call
     * wins.
     */
    public void setData(String devicename) {
        this.devicename = devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
