package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user of a place, as listed for the cash-out screen: name, whether active, and role.
 */
public class UserPlaceEntity {

    @SerializedName("fullName")
    private String fullName;

    @SerializedName("active")
    private Boolean active;

    @SerializedName("role")
    private Role role;

    public String getFullName() {
        return fullName;
    }

    public Boolean getActive() {
        return active;
    }

    public Role getRole() {
        return role;
    }

    public static class Role {

        @SerializedName("description")
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
