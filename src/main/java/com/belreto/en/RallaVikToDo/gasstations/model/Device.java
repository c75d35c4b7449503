/*
 * Gson model of one device: its jid, name under the JSON key nombre, id and list of sensors.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Device {

    @SerializedName("deviceJid")
    @Expose
    private String deviceJid;
    @SerializedName("nombre")
    @Expose
    private String name;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    /**
     * Left null when absent from the JSON, but the adapters and BusinessChildViewHolder call
     * size() on it.
     */
    @SerializedName("sensors")
    @Expose
    private List<Sensor> sensors;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceJid() {
        return deviceJid;
    }

    public String getName() {
        return name;
    }

    public List<Sensor> getSensors(){return  sensors;}
}
