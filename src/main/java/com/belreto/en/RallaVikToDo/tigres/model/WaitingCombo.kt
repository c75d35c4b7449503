/*
 * Gson model for a reply holding a message, a success flag and a list of items that pair a header
 * name with its id. Setters are private, so values arrive only through deserialization.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class WaitingCombo {

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    @SerializedName("data")
    @Expose
    var data: ArrayList<WaitingComboItem>? = null
        private set

    /**
     * Starts false, so a reply without this key reads as unsuccessful.
     */
    @SerializedName("success")
    @Expose
    @get:JvmName("isSuccess")
    var success: Boolean = false
        private set

    class WaitingComboItem {

        @SerializedName("encabezadoAbonoNombre")
        @Expose
        var name: String? = null
            private set

        @SerializedName("encabezadoAbonoId")
        @Expose
        var id: Int? = null
            private set
    }
}
