/*
 * Read-only addon record decoded by Gson: level and duration ids, the licence id, who it is
 * assigned to and a nested License for the level. Every field is a reference type, so an absent
 * key makes its getter return null.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

import app.license.License;

public class LicenseAddon {
    @SerializedName("addonLevelId")
    private Integer addonLevelId;
    @SerializedName("addonDurationId")
    private Integer addonDurationId;
    @SerializedName("licenseId")
    private Integer licenseId;
    @SerializedName("assignedTo")
    private String assignedTo;
    @SerializedName("addonLevel")
    private License addonLevel;


    public Integer getAddonDurationId() {
        return addonDurationId;
    }

    public Integer getAddonLevelId() {
        return addonLevelId;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public License getAddonLevel() {
        return addonLevel;
    }

    public Integer getLicenseId() {
        return licenseId;
    }
}
