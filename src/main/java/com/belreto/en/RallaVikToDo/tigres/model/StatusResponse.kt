/*
 * Gson response envelope with a message, a success flag and a StatusData whose JSON keys "et" and
 * "hu" are read into label and count.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StatusResponse {
    @SerializedName("message")
    @Expose
    val message: String? = null

    /**
     * Starts false, so a reply without "success" reads as a failure.
     */
    @SerializedName("success")
    @Expose
    val success: Boolean = false

    @SerializedName("data")
    @Expose
    val data: StatusData? = null

    class StatusData {
        @SerializedName("et")
        @Expose
        val label: String? = null

        @SerializedName("hu")
        @Expose
        val count: Int? = null
    }
}
