/*
 * Represents one order line. Only the five `@SerializedName` constructor properties are exchanged
 * with Gson. The remaining fields are marked `@Transient`, which Gson skips by default, so they
 * carry screen and pricing state local to the app. `LicenseOrder` reads `addonLevelId`,
 * `addonDurationId`, `isNewLicense`, `isRenewal` and the cost fields to filter and total lines.
 * Equality uses the five JSON fields plus the four values passed in as plain constructor
 * parameters.
 */
package com.rallavik.license.ui.model.swaggerModels

import com.google.gson.annotations.SerializedName

class OrderDetail2(
    @SerializedName("addonDurationId")
    var addonDurationId:Int,
    @SerializedName("addonLevelId")
    var addonLevelId: Int,
    @SerializedName("assignedTo")
    var assignedTo: String,
    @SerializedName("assignedRoleId")
    var assignedRoleId: Int,
    @SerializedName("licenseId")
    val licenseId: Int?,

    lvlAbbreviation: String,
    isNewLicense: Boolean,
    originalAddonLevelId: Int,
    originalDurationId: Int) {
    /**
     * None of the transient fields below appear in the JSON body that Gson builds from this
     * object.
     */
    @Transient
    var index: Int = 0
    @Transient
    var levelName: String = ""

    @Transient
    var flagged: Boolean = false

    @Transient
    var description : String? = null

    @Transient
    var subTotalCost : Float = 0f

    @Transient
    var totalCost : Float = 0f

    @Transient
    var isRenewal: Boolean = false

    /**
     * `lvlAbbreviation` stays mutable, while the new-license flag and the original level and
     * duration are fixed at construction.
     */
    @Transient
    var lvlAbbreviation: String = lvlAbbreviation

    @Transient
    val isNewLicense: Boolean = isNewLicense

    @Transient
    val originalAddonLevelId: Int = originalAddonLevelId

    @Transient
    val originalDurationId: Int = originalDurationId


    override fun toString(): String {
        return "OrderDetail(addonDurationId=$addonDurationId, addonLevelId=$addonLevelId, assignedTo=$assignedTo, assignedRoleId=$assignedRoleId, licenseId=$licenseId, lvlAbbreviation=$lvlAbbreviation, isNewLicense=$isNewLicense, originalAddonLevelId=$originalAddonLevelId, originalDurationId=$originalDurationId)"
    }

    /**
     * `index`, `levelName`, `flagged`, `description`, both costs and `isRenewal` are left out. Two
     * lines that differ only in price or renewal state are therefore equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderDetail2) return false
        if (addonDurationId != other.addonDurationId) return false
        if (addonLevelId != other.addonLevelId) return false
        if (assignedTo != other.assignedTo) return false
        if (assignedRoleId != other.assignedRoleId) return false
        if (licenseId != other.licenseId) return false
        if (lvlAbbreviation != other.lvlAbbreviation) return false
        if (isNewLicense != other.isNewLicense) return false
        if (originalAddonLevelId != other.originalAddonLevelId) return false
        if (originalDurationId != other.originalDurationId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = addonDurationId
        result = 31 * result + addonLevelId
        result = 31 * result + assignedTo.hashCode()
        result = 31 * result + assignedRoleId
        // A null `licenseId` contributes 0.
        result = 31 * result + (licenseId?.hashCode() ?: 0)
        result = 31 * result + lvlAbbreviation.hashCode()
        result = 31 * result + (if (isNewLicense) 1 else 0)
        result = 31 * result + originalAddonLevelId
        result = 31 * result + originalDurationId
        return result
    }

}
