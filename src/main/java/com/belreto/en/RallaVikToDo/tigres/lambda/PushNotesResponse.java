/*
 * Reply model for push-note data, filled from the keys message, pushParams, action_session and
 * extraParams. Only message and extraParams have getters, and the other two can be seen only
 * through toString.
 */
package com.belreto.en.RallaVikToDo.tigres.lambda;

import com.belreto.en.RallaVikToDo.tigres.model.EmptyModel;
import com.belreto.en.RallaVikToDo.tigres.model.ExtraParams;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotesResponse {

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The nested "pushParams" object is bound to EmptyModel, so only whatever fields that class
     * declares are kept.
     */
    @Expose
    @SerializedName("pushParams")
    private EmptyModel pushParams;

    /**
     * Has no getter, so code outside this class can reach it only through toString.
     */
    @Expose
    @SerializedName("action_session")
    private String actionSession;

    @Expose
    @SerializedName("extraParams")
    private ExtraParams extraParams;


    public ExtraParams getExtraParams() {
        return extraParams;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ResponsePushNotes{" +
                "message='" + message + '\'' +
                ", pushParams=" + pushParams +
                ", actionSession='" + actionSession + '\'' +
                ", extraParams=" + extraParams +
                '}';
    }
}
