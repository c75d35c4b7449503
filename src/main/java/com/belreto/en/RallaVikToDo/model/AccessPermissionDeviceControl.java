/*
 * Link record tying an access permission ID to a device control ID, with a boxed creation time
 * that may be null; there is no logic beyond getters, setters and two constructors.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

@Keep
public class AccessPermissionDeviceControl {

    private String AccessPermissionID;
    private String DeviceControlID;
    private Long CreatedAt;

    public AccessPermissionDeviceControl() {
    }

    public String getAccessPermissionID() {
        return AccessPermissionID;
    }

    public Long getCreatedAt() {
        return CreatedAt;
    }

    public String getDeviceControlID() {
        return DeviceControlID;
    }

    public void setAccessPermissionID(String accessPermissionID) {
        AccessPermissionID = accessPermissionID;
    }

    public void setCreatedAt(Long createdAt) {
        CreatedAt = createdAt;
    }

    public void setDeviceControlID(String deviceControlID) {
        DeviceControlID = deviceControlID;
    }

    /**
     * Neither ID is generated or checked, so empty or null values are stored exactly as passed.
     */
    public AccessPermissionDeviceControl(String AccessPermissionID, String DeviceControlID, Long CreatedAt) {
        this.AccessPermissionID = AccessPermissionID;
        this.DeviceControlID = DeviceControlID;
        this.CreatedAt = CreatedAt;
    }
}
