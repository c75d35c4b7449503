/*
 * Mutable record of one computer (brand, model, serial number, hardware type) with sync and state
 * flags and created and updated times. An instance is built empty and filled through setters, or
 * built through a constructor that generates an ID when given an empty one. getJSONObject exports
 * only the ID and the four descriptive fields, with keys read from string resources.
 */
package com.belreto.en.RallaVikToDo.model;

import android.content.Context;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Computer {

    private String computerID;
    private String brand;
    private String model;
    private String serialNumber;
    private String hardwareType;
    /**
     * enabled and disabled are two separate flags with their own setters; no code here keeps them
     * opposite, and the constructor sets neither, so both start false.
     */
    private boolean enabled;
    private boolean synced;
    private long createdTime;
    private long updatedTime;
    private boolean disabled;

    public Computer() {}

    /**
     * An empty computerID is replaced by AppUtils.randomUuid(); a null one throws
     * NullPointerException at isEmpty.
     */
    public Computer(String computerID, String brand, String model, String serialNumber, String hardwareType, boolean synced, long createdTime, long updatedTime) {
        this.computerID = computerID.isEmpty() ? AppUtils.randomUuid() : computerID;
        this.brand = brand;
        this.model = model;
        this.serialNumber = serialNumber;
        this.hardwareType = hardwareType;
        this.synced = synced;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
    }

    public void setComputerID(String computerID) {
        this.computerID = computerID;
    }

    public String getComputerID() {
        return computerID;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setHardwareType(String hardwareType) {
        this.hardwareType = hardwareType;
    }

    public String getHardwareType() {
        return hardwareType;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Apart from the literal rlmID, each key is read from R.string through the given context, so
     * the keys follow the resources chosen for the device configuration; if two of those strings
     * resolve to the same text, the later put overwrites the earlier value. synced, enabled,
     * disabled and the two times are not written.
     */
    public JSONObject getJSONObject(Context context) {
        JSONObject computerObj = new JSONObject();
        try {
            computerObj.put("rlmID", this.computerID);
            computerObj.put(context.getString(R.string.brand), this.brand);
            computerObj.put(context.getString(R.string.model_equip), this.model);
            computerObj.put(context.getString(R.string.number_serial), this.serialNumber);
            computerObj.put(context.getString(R.string.hardwaretype), this.hardwareType);

        } catch (JSONException e) {
            AppUtils.appendToLogFile("computo:getJSONObject:JSONException: " + e.getMessage());
        }

        return computerObj;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
