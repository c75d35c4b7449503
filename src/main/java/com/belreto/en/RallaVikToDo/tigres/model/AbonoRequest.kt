/*
 * Request body naming a header id, a section id and a quantity, serialized by Gson under the given
 * keys. The nested ResponseStatus reads back the reply's success flag and message.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AbonoRequest {

    @SerializedName("encabezadoAbonoId")
    @Expose
    var encabezadoAbonoId: Int? = null

    @SerializedName("seccionAbonoId")
    @Expose
    var seccionAbonoId: String? = null

    @SerializedName("cantidad")
    @Expose
    var cantidad: Int? = null

    class ResponseStatus {
        @SerializedName("success")
        @Expose
        var success: Boolean? = null
            private set

        @SerializedName("message")
        @Expose
        var message: String? = null
            private set
    }
}
