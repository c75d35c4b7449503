/*
 * Holds one city's weather reading: city id and name, icon key, Float temperature and a Long
 * lastUpdate, all required.
 */
package com.belreto.en.RallaVikToDo.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherApiResponse (
    @SerializedName("clientCityId")
    val clientCityId: Int,
    @SerializedName("city")
    val city: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("temp")
    val temp: Float,
    @SerializedName("lastUpdate")
    val lastUpdate: Long
)
