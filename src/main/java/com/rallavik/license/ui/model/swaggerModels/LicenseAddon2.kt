/*
 * Models one license as Gson reads it: ids, status flags, a modification time, an optional
 * assigned user and a list of add-ons. Apart from `isActive`, `assignedUser` and `addons`, every
 * field is private and can only be read through `toString`, `equals` and `hashCode`. Defaults keep
 * the numbers at 0, the flags false and the list empty when keys are absent. Equality compares all
 * ten fields.
 */
package com.rallavik.license.ui.model.swaggerModels

import com.google.gson.annotations.SerializedName

class LicenseAddon2 {
    @SerializedName("licenseId")
    private var licenseId: Int = 0

    @SerializedName("uuid")
    private var uuid: String = ""

    @SerializedName("active")
    private var active: Boolean = false
    /**
     * Read-only view of the private `active` flag; nothing outside the class can change it.
     */
    val isActive: Boolean
        get() = active

    @SerializedName("assigned")
    private var assigned: Boolean = false

    @SerializedName("licenseStatusId")
    private var licenseStatusId: Int = 0

    @SerializedName("licensePoolId")
    private var licensePoolId: Int = 0

    @SerializedName("organizationId")
    private var organizationId: Int = 0

    @SerializedName("modifiedAt")
    private var modifiedAt: Long = 0L

    /**
     * Null when no user is assigned; `hashCode` counts that case as 0.
     */
    @SerializedName("assignedUser")
    var assignedUser: RoleInfo? = null
        private set

    @SerializedName("addons")
    var addons: List<LicenseAddon> = emptyList()
        private set

    override fun toString(): String {
        return "LicenseAddon(licenseId=$licenseId, uuid=$uuid, isActive=$active, isAssigned=$assigned, licenseStatusId=$licenseStatusId, licensePoolId=$licensePoolId, organizationId=$organizationId, modifiedAt=$modifiedAt, assignedUser=$assignedUser, addons=$addons)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LicenseAddon2) return false
        if (licenseId != other.licenseId) return false
        if (uuid != other.uuid) return false
        if (active != other.active) return false
        if (assigned != other.assigned) return false
        if (licenseStatusId != other.licenseStatusId) return false
        if (licensePoolId != other.licensePoolId) return false
        if (organizationId != other.organizationId) return false
        if (modifiedAt != other.modifiedAt) return false
        if (assignedUser != other.assignedUser) return false
        // List equality compares the add-ons element by element in order, so it depends on
        // `LicenseAddon.equals`.
        if (addons != other.addons) return false
        return true
    }

    override fun hashCode(): Int {
        var result = licenseId
        result = 31 * result + uuid.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (if (assigned) 1 else 0)
        result = 31 * result + licenseStatusId
        result = 31 * result + licensePoolId
        result = 31 * result + organizationId
        result = 31 * result + modifiedAt.hashCode()
        // `modifiedAt` is a `Long`, so its own `hashCode` folds the 64 bits into an `Int`. A null
        // user contributes 0.
        result = 31 * result + (assignedUser?.hashCode() ?: 0)
        result = 31 * result + addons.hashCode()
        return result
    }
}
