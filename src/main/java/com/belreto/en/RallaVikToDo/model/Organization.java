/*
 * Stores one organization record: local ID, remote numeric ID, name, dispatcher IDs, and creation
 * and update times from AppUtils.currentTimeMillis. Strings default to empty rather than null, and
 * the remote ID defaults to 0. @Keep stops code shrinking from removing or renaming the class.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

@Keep
public class Organization {
    private String organizationID = "";
    private String dispatcherID = "";
    private String dispatcherUserID = "";
    private String name = "";
    private long organizationRemoteID = 0;
    /**
     * These initializers run before either constructor body, so their values are always replaced:
     * by one shared clock reading in the empty constructor, or by the arguments in the full one.
     */
    private long createdAt = AppUtils.currentTimeMillis();
    private long updatedAt = AppUtils.currentTimeMillis();

    /**
     * Reads the clock once so createdAt and updatedAt start exactly equal.
     */
    public Organization() {
        long now = AppUtils.currentTimeMillis();
        updatedAt = now;
        createdAt = now;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDispatcherID() {
        return dispatcherID;
    }

    public String getDispatcherUserID() {
        return dispatcherUserID;
    }

    public String getName() {
        return name;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public long getOrganizationRemoteID() {
        return organizationRemoteID;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDispatcherID(String dispatcherID) {
        this.dispatcherID = dispatcherID;
    }

    public void setDispatcherUserID(String dispatcherUserID) {
        this.dispatcherUserID = dispatcherUserID;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationID(String organizationID) {
        this.organizationID = organizationID;
    }

    public void setOrganizationRemoteID(long organizationRemoteID) {
        this.organizationRemoteID = organizationRemoteID;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Takes updatedAt before createdAt, the reverse of the field order, so swapped arguments still
     * compile. Strings are stored as given, so a null argument replaces the empty-string default.
     */
    public Organization(String organizationID, long organizationRemoteID, String name, String dispatcherID, String dispatcherUserID, long updatedAt, long createdAt) {
        this.organizationID = organizationID;
        this.organizationRemoteID = organizationRemoteID;
        this.name = name;
        this.dispatcherID = dispatcherID;
        this.dispatcherUserID = dispatcherUserID;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
    }
}
