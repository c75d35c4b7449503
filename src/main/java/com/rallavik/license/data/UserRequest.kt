package com.rallavik.license.data

import com.google.gson.annotations.SerializedName

/**
 * Request body sent as JSON; only rallavikModuleId and cellPhoneNumber may be null, and Gson omits
 * null values by default. The password travels inside this object as plain text.
 */
internal data class UserRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("birthdateSt")
    val birthdateSt: String,
    @SerializedName("genderReference")
    val genderReference: String,
    @SerializedName("organizationUuid")
    val organizationUuid: String,
    @SerializedName("secondLastName")
    val secondLastName: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("rallavikModuleId")
    val rallavikModuleId: Int?,
    @SerializedName("cellPhoneNumber")
    val cellPhoneNumber: String?
)
