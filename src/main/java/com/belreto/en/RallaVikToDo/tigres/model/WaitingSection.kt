/*
 * Gson model for a reply carrying a list of id and description pairs, plus a message and a success
 * flag. Private setters leave Gson's reflection as the only writer.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class WaitingSection {

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    @SerializedName("data")
    @Expose
    var data: ArrayList<WaitingSectionItem>? = null
        private set

    @SerializedName("success")
    @Expose
    @get:JvmName("isSuccess")
    var success: Boolean = false
        private set

    class WaitingSectionItem {

        /**
         * The id is a string, the same type as seccionAbonoId in AbonoRequest.
         */
        @SerializedName("id")
        @Expose
        var id: String? = null
            private set

        @SerializedName("descripcion")
        @Expose
        var description: String? = null
            private set
    }
}
