/*
 * Gson model of one sensor: its id, name under the JSON key nombre, user and item ids, and prefix
 * type, all read-only after parsing. DevicesExpandableAdapter makes one row per sensor, and a
 * click on it hands the Sensor to the pay callback.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sensor {

    @SerializedName("sensorId")
    @Expose
    private String sensorId;
    @SerializedName("nombre")
    @Expose
    private String name;
    @SerializedName("userTodoId")
    @Expose
    private String userTodoId;
    @SerializedName("itemTodoId")
    @Expose
    private String itemTodoId;
    @SerializedName("prefixType")
    @Expose
    private String prefixType;

    public String getItemTodoId() {
        return itemTodoId;
    }

    public String getName() {
        return name;
    }

    public String getPrefixType() {
        return prefixType;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getUserTodoId() {
        return userTodoId;
    }
}
