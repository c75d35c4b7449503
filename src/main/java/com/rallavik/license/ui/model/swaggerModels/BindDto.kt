/*
 * Holds one bind request as four Gson-mapped fields, all set through the constructor. Value
 * equality covers every field, and `hashCode` mixes the same fields, so equal requests always hash
 * alike.
 */
package com.rallavik.license.ui.model.swaggerModels

import com.google.gson.annotations.SerializedName

class BindDto(
    @SerializedName("licenseId")
    private var licenseId: Int,
    @SerializedName("roleId")
    private var roleId: Int,
    @SerializedName("forceBind")
    private var forceBind: Boolean,
    @SerializedName("userEmail")
    private var userEmail: String
) {
    override fun toString(): String {
        return "BindDTO(licenseId=$licenseId, roleId=$roleId, forceBind=$forceBind, userEmail=$userEmail)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BindDto) return false
        if (licenseId != other.licenseId) return false
        if (roleId != other.roleId) return false
        if (forceBind != other.forceBind) return false
        if (userEmail != other.userEmail) return false
        return true
    }

    /**
     * Builds the hash by repeated multiply-by-31-and-add, with `forceBind` as 1 or 0. For
     * licenseId 1, roleId 2 and forceBind true: 1, then 31·1+2=33, then 31·33+1=1024, then 31·1024
     * plus the email's hash.
     */
    override fun hashCode(): Int {
        var result = licenseId
        result = 31 * result + roleId
        result = 31 * result + (if (forceBind) 1 else 0)
        result = 31 * result + userEmail.hashCode()
        return result
    }
}
