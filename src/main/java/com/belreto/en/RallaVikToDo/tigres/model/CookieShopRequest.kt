/*
 * Request body that sends an email and a jid. The nested CookieShopResponse reads back a cookie
 * value and its name from the JSON keys cookie and cookie_name.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CookieShopRequest {
    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("jid")
    @Expose
    var jid: String? = null

    class CookieShopResponse {
        @SerializedName("cookie")
        @Expose
        var cookie: String? = null
            private set

        @SerializedName("cookie_name")
        @Expose
        var cookieName: String? = null
            private set

    }
}
