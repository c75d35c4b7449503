/*
 * Serialized by Gson as verificationEmail and token; the private vars have no accessors.
 */
package com.belreto.en.RallaVikToDo.scanner.model

import com.google.gson.annotations.SerializedName

class VerificationRequest(
    @SerializedName("verificationEmail") private var verificationEmail: String,
    @SerializedName("token") private var token: String
    )
