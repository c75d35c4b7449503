/*
 * Login body whose username and password start with fixed defaults, so a freshly built instance
 * already serializes with credentials. The nested TokenResponse reads the token from the reply.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Modelos para la petición de login. En la app se usa siempre el mismo usuario/contraseña.
 */
class LoginRequest {
    @SerializedName("username")
    @Expose
    var username: String? = "demo_user"

    @SerializedName("password")
    @Expose
    var password: String? = "YOUR_PASSWORD"

    class TokenResponse {
        @SerializedName("token")
        @Expose
        var token: String? = null
            private set
    }
}
