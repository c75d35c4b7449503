package com.rallavik.license.ui.model.swaggerModels;

import com.google.gson.annotations.SerializedName;

/**
 * User part of an activation request; Gson writes the fields under the names given in
 * SerializedName.
 */
public class ActivationUser {
    @SerializedName("cellPhoneNumber")
    private String cellPhoneNumber;
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("password")
    private String password;
    @SerializedName("secondLastName")
    private String secondLastName;

    public ActivationUser() {

    }

    public ActivationUser(String cellPhoneNumber, Boolean enabled, String firstName, String lastName,
                          String password, String secondLastName) {
        this.cellPhoneNumber = cellPhoneNumber;
        this.enabled = enabled;
        this.firstName = firstName;
        this.lastName = lastName;
        this.password = password;
        this.secondLastName = secondLastName;
    }
}
