/*
 * Describes a user role that Gson maps from JSON, with each property filled from the key in its
 * @SerializedName annotation.
 */
package app.license

import com.google.gson.annotations.SerializedName

/**
 * Here modifiedAt parses as a Long, unlike the String modifiedAt in License.
 */
data class UserRole(
   @SerializedName("name")
    var name: String,
    @SerializedName("description")
    var description: String,
    @SerializedName("roleIcon")
    var roleIcon: String,
    @SerializedName("roleId")
    var roleId: Int,
    @SerializedName("uuid")
    var uuid: String,
    @SerializedName("modifiedAt")
    var modifiedAt: Long,
    @SerializedName("visible")
    var isVisible: Boolean,
    @SerializedName("abbreviation")
    var abbreviation: String,
    @SerializedName("shortDescription")
    var shortDescription: String
)
