/*
 * Request body for a push message. The constructor sets only the recipient, the body and a fresh
 * ExtraParamsPushModel. The subject, from, origin and environment fields stay null unless code in
 * this package sets them, and with default settings Gson leaves null fields out of the JSON.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PushNotification {

    @SerializedName("to")
    String to;

    @SerializedName("body")
    String body;

    @SerializedName("subject")
    String subject;

    @SerializedName("from")
    String from;

    @SerializedName("origin")
    String origin;

    @SerializedName("environment")
    String environment;

    @SerializedName("extraParamsPushModel")
    ExtraParamsPushModel extraParamsPushModel;

    public PushNotification(String to, String body) {
        this.to = to;
        this.body = body;
        this.extraParamsPushModel = new ExtraParamsPushModel();
    }
}
