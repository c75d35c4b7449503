/*
 * Pairs a description with an expiration date. The date is a primitive long, so a missing key
 * reads as 0 rather than null.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

public class LicenseExpiration {
    @SerializedName("description")
    private String description;

    @SerializedName("expirationDate")
    private long expirationDate;

    public String getDescription() {
        return description;
    }

    public long getExpirationDate() {
        return expirationDate;
    }
}
