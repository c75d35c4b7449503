/*
 * Mutable record of one vehicle (brand, model, colour, plates, year) with enabled and synced flags
 * and created and updated times. It is built empty or through a constructor that substitutes a
 * generated UUID for an empty ID. getJSONObject exports the ID and the five descriptive fields
 * under keys read from string resources.
 */
package com.belreto.en.RallaVikToDo.model;

import android.content.Context;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Vehicle {

    private String vehicleID;
    private String brand;
    private String model;
    private String color;
    private String plates;
    /**
     * Held as a String, so no numeric format or range is checked.
     */
    private String year;
    /**
     * Not a constructor parameter, so every new instance starts with false until setEnabled is
     * called.
     */
    private boolean enabled;
    private boolean synced;
    private long createdTime;
    private long updatedTime;

    public Vehicle() {
    }

    /**
     * An empty vehicleID becomes AppUtils.randomUuid(); a null one throws NullPointerException at
     * isEmpty.
     */
    public Vehicle(String vehicleID, String brand, String model, String color, String plates, String year, boolean synced, long createdTime, long updatedTime) {
        this.vehicleID = vehicleID.isEmpty() ? AppUtils.randomUuid() : vehicleID;
        this.brand = brand;
        this.model = model;
        this.color = color;
        this.plates = plates;
        this.year = year;
        this.synced = synced;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getPlates() {
        return plates;
    }

    public String getModel() {
        return model;
    }

    public boolean isSynced() {
        return synced;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public String getVehicleID() {
        return vehicleID;
    }

    public String getYear() {
        return year;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setPlates(String plates) {
        this.plates = plates;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setVehicleID(String vehicleID) {
        this.vehicleID = vehicleID;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * rlmID is a literal key, while the other keys come from R.string through the context; brand
     * and model use the same resources as Computer's JSON, and enabled, synced and the two times
     * are not written.
     */
    public JSONObject getJSONObject(Context context) {
        JSONObject vehicleObj = new JSONObject();
        try {
            vehicleObj.put("rlmID", this.vehicleID);
            vehicleObj.put(context.getString(R.string.brand), this.brand);
            vehicleObj.put(context.getString(R.string.model_equip), this.model);
            vehicleObj.put(context.getString(R.string.v_anio), this.year);
            vehicleObj.put(context.getString(R.string.v_color), this.color);
            vehicleObj.put(context.getString(R.string.v_placas), this.plates);

        } catch (JSONException e) {
            AppUtils.appendToLogFile("vehicle:getJSONObject:JSONException: " + e.getMessage());
        }

        return vehicleObj;
    }
}
