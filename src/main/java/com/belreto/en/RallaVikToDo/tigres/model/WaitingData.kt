/*
 * Gson model for a reply listing waiting entries, each with a header, an entry date, a section, a
 * quantity and a status description, plus the reply's message and success flag. Kotlin property
 * names differ from the JSON keys, so a property can be renamed freely, but changing a
 * SerializedName value breaks parsing.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class WaitingData {

    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    @SerializedName("data")
    @Expose
    var data: ArrayList<WaitingItem>? = null
        private set

    @SerializedName("success")
    @Expose
    @get:JvmName("isSuccess")
    var success: Boolean = false
        private set

    class WaitingItem {

        @SerializedName("encabezadoAbono")
        @Expose
        var header: String? = null
            private set

        @SerializedName("fechaIngreso")
        @Expose
        var date: String? = null
            private set

        @SerializedName("seccionAbono")
        @Expose
        var section: String? = null
            private set

        /**
         * The quantity is read as a string here, unlike the Int cantidad sent in AbonoRequest.
         */
        @SerializedName("cantidad")
        @Expose
        var amount: String? = null
            private set

        @SerializedName("listaEsperaEstatusDescripcion")
        @Expose
        var waitStatus: String? = null
            private set
    }
}
