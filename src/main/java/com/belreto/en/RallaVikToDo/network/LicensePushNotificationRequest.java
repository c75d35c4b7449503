/*
 * Assembles a notification message for Gson: the constructor stores the target as "to", sets the
 * body and attaches an empty extra-parameters object.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LicensePushNotificationRequest {

    @SerializedName("body")
    String body;

    @SerializedName("extraParamsDTO")
    LicensePushNotificationExtraParamsDTO licensePushNotificationExtraParamsDTO;

    @SerializedName("from")
    String from;

    @SerializedName("origin")
    String origin;

    @SerializedName("to")
    String to;

    /**
     * from and origin stay null, so default Gson output omits them, while extraParamsDTO is
     * written as {}.
     */
    public LicensePushNotificationRequest(String target, String body){
        this.to = target;
        this.body = body;
        this.licensePushNotificationExtraParamsDTO = new LicensePushNotificationExtraParamsDTO();
    }
}
