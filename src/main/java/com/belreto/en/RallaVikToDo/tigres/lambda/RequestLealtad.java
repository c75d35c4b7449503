/*
 * Request body for the loyalty-points create call in MatchLambdaApi, which answers with a boolean.
 * It carries an email, an event name and a module id. @Keep holds the class and its names through
 * code shrinking, so the serialized keys still resolve.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class RequestLealtad {

    @Expose
    @SerializedName("email")
    String email;

    /**
     * A free-form string with no checks here, so whatever the caller passes is sent as is.
     */
    @Expose
    @SerializedName("event")
    String event;

    @Expose
    @SerializedName("moduleId")
    int moduleId;


    /**
     * Every field comes from this constructor, and the setters can replace any of them before the
     * request is sent.
     */
    public RequestLealtad(String email, String event, int moduleId) {
        this.email = email;
        this.event = event;
        this.moduleId = moduleId;
    }

    public String getEmail() {
        return email;
    }

    public String getEvent() {
        return event;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public String toString() {
        return "RequestLealtad{" +
                "email='" + email + '\'' +
                ", event='" + event + '\'' +
                ", moduleId=" + moduleId +
                '}';
    }
}
