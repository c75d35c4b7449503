/*
 * Holds four string values with getters and setters and no annotation besides @Keep. Without
 * @SerializedName, a reflection-based mapper uses the field names as written. Its keys therefore
 * match those LicensePushNotificationExtraParamsDTO maps explicitly, minus messageId.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

@Keep
public class ExtraParamsPushModel {

    private String apn_todo;
    private String dialog_id;
    private String jidOrigen;
    private String module;

    public ExtraParamsPushModel() {
    }

    public String getApn_todo() {
        return apn_todo;
    }

    public String getDialog_id() {
        return dialog_id;
    }

    public String getJidOrigen() {
        return jidOrigen;
    }

    public String getModule() {
        return module;
    }

    public void setApn_todo(String apn_todo) {
        this.apn_todo = apn_todo;
    }

    public void setDialog_id(String dialog_id) {
        this.dialog_id = dialog_id;
    }

    public void setJidOrigen(String jidOrigen) {
        this.jidOrigen = jidOrigen;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
