package com.belreto.en.RallaVikToDo.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Request body for a forgotten password
 *
 * @property email
 * @property rallavikModuleId
 *
 */
@Keep
data class RequestForgotPassword(
        @SerializedName("email")
        var email:String,
        @SerializedName("rallavikModuleId")
        var rallavikModuleId:Int)
