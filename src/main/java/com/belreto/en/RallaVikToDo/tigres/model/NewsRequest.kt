/*
 * Gson models: a request whose private email and newsId are filled only through their setters, and
 * an ErrorResponse that carries a single message.
 */
package com.belreto.en.RallaVikToDo.tigres.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NewsRequest {
    @SerializedName("email")
    @Expose
    private var email: String? = null

    /**
     * Boxed Int, so an id that is never set stays null, and Gson's default output leaves it out.
     */
    @SerializedName("newsId")
    @Expose
    private var newsId: Int? = null

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setNewsId(newsId: Int?) {
        this.newsId = newsId
    }

    class ErrorResponse {
        @SerializedName("message")
        @Expose
        val message: String? = null
    }
}
