package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Collecting information about a user, such as who he[ SHE ] is, and what role he has.
 *
 */
class PosUser {
    //Nombre completo
    @Expose
    @SerializedName("fullName")
    var fullName: String? = null
        private set
    //True si el usuario no esta desactivado
    @Expose
    @SerializedName("activo")
    var active: Boolean? = null
        private set

    @Expose
    @SerializedName("rol")
    var role: Role? = null
        private set

    /**
     * Only the role description is read from the "rol" object.
     */
    class Role {
        @Expose
        @SerializedName("description")
        var description: String? = null
            private set

    }
}
