/*
 * Describes one license level as Gson maps it from JSON, with each property bound to the key named
 * in its @SerializedName annotation.
 */
package app.license

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, so instances can change after parsing; the JSON key defaultLevel fills
 * isDefaultLevel and visible fills isVisible.
 */
data class License(
    @SerializedName("addonLevelId")
    var addonLevelId: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("licenseTypeId")
    var licenseTypeId: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("url")
    var url: String,
    @SerializedName("defaultLevel")
    var isDefaultLevel: Boolean,
    @SerializedName("modifiedAt")
    var modifiedAt: String,
    @SerializedName("rallavikModulesId")
    var rallavikModulesId: Int,
    @SerializedName("cost")
    var cost: LicenseCost,
    @SerializedName("visible")
    var isVisible: Boolean,
    @SerializedName("abbreviation")
    var abbreviation: String,
    @SerializedName("shortDescription")
    var shortDescription: String
)
