/*
 * Five optional string values bound to JSON keys by @SerializedName, with a no-argument
 * constructor and plain accessors. LicensePushNotificationRequest creates one empty instance for
 * each request it builds.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class LicensePushNotificationExtraParamsDTO {

    /**
     * The Java names differ from the JSON keys for two fields: apnToDo is written and read as
     * apn_todo, and dialogId as dialog_id, so renaming these fields does not change the JSON.
     */
    @SerializedName("apn_todo")
    private String apnToDo;

    @SerializedName("dialog_id")
    private String dialogId;

    @SerializedName("jidOrigen")
    private String jidOrigen;

    @SerializedName("messageId")
    private String messageId;

    @SerializedName("module")
    private String module;

    public LicensePushNotificationExtraParamsDTO() {
    }

    public String getApnToDo() {
        return apnToDo;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getJidOrigen() {
        return jidOrigen;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getModule() {
        return module;
    }

    public void setApnToDo(String apnToDo) {
        this.apnToDo = apnToDo;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }

    public void setJidOrigen(String jidOrigen) {
        this.jidOrigen = jidOrigen;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
