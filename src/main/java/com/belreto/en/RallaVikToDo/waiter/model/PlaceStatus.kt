package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Estado de un lugar: si está activo o inactivo.
 */
class PlaceStatus {
    /**
     * Null means the status was not sent, which differs from false.
     */
    @SerializedName("active")
    @Expose
    var active: Boolean? = null

    @SerializedName("placeId")
    @Expose
    var placeId: String? = null

    /**
     * A code and description pair, apparently used for status replies.
     */
    class StatusCode {
        @SerializedName("code")
        @Expose
        var code: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("validationCode")
        @Expose
        var validationCode: ArrayList<ValidationCode>? = null
    }

    /**
     * One validation code of a status: its id and description.
     */
    class ValidationCode {
        @SerializedName("id")
        @Expose
        var id: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null
    }
}
