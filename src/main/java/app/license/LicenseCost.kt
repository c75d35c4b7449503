package app.license

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a licence level's "cost": the yearly and the monthly price.
 */
data class LicenseCost(
    @SerializedName("annualPrice")
    var annualPrice: Float = 0f,
    @SerializedName("monthlyPrice")
    var monthlyPrice: Float = 0f
)
