/*
 * Wraps a single role id decoded from JSON; it is null if the key is absent.
 */
package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

public class RoleInfo {
    @SerializedName("roleId")
    private Integer roleId;

    public Integer getRoleId() {
        return roleId;
    }
}
