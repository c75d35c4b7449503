/*
 * Holds an organization id and its list of licence expiration entries as decoded from JSON. Either
 * getter returns null when its key is absent.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LicenseDetails {
    @SerializedName("details")
    private List<LicenseExpiration> details;

    @SerializedName("organizationId")
    private Integer organizationId;

    public List<LicenseExpiration> getDetails() {
        return details;
    }

    public Integer getOrganizationId() {
        return organizationId;
    }
}
