/*
 * Gson-mapped holder for config, verificationEmail and jid; its private fields have no getters.
 */
package com.belreto.en.RallaVikToDo.scanner.model

import com.google.gson.annotations.SerializedName

class VerificationDetails(
    @SerializedName("config") private val config: Int,
    @SerializedName("verificationEmail") private val verificationEmail:String,
    @SerializedName("jid") private val jid: String

)
