/*
 * Request body for push registration; deviceType and environment keep their initial values, which
 * the field initializers set before the constructor body runs.
 */
package com.belreto.en.RallaVikToDo.network;

import com.google.gson.annotations.SerializedName;

public class PushRegistrationRequest {

    @SerializedName("deviceType")
    int deviceType = 1;
    @SerializedName("environment")
    String environment = "prod";


    @SerializedName("jid")
    String jid;
    @SerializedName("notificationToken")
    String notificationToken;
    @SerializedName("pushToken")
    String pushToken;
    @SerializedName("rallavikModulesId")
    long rallavikModulesId;


    public PushRegistrationRequest(String jid, String notificationToken, long rallavikModulesId) {
        this.jid = jid;
        this.notificationToken = notificationToken;
        // pushToken is set to an empty string rather than left null, so Gson still writes the key
        // out.
        this.pushToken = "";
        this.rallavikModulesId = rallavikModulesId;
    }

}
