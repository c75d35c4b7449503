/*
 * Describes a license duration that Gson maps from JSON, with durationDays giving its length in
 * days next to its display texts.
 */
package app.license

import com.google.gson.annotations.SerializedName

data class LicenseDuration(
    @SerializedName("addonDurationId")
    var addonDurationId: Int,
    @SerializedName("durationDays")
    var durationDays: Int,
    @SerializedName("description")
    var description: String,
    @SerializedName("abbreviation")
    var abbreviation: String,
    @SerializedName("shortDescription")
    var shortDescription: String
)
