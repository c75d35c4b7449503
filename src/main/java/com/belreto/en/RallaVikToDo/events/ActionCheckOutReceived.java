/*
 * Carries a codigo value set at construction and an activityID that stays null until setActivityID
 * is called. The @Keep annotation stops code shrinking from removing or renaming the class.
 */
package com.belreto.en.RallaVikToDo.events;

import androidx.annotation.Keep;

@Keep
public class ActionCheckOutReceived{

    private String activityID;
    private String codigo;

    public ActionCheckOutReceived(String codigo){
        this.codigo = codigo;
    }

    public String getActivityID() {
        return activityID;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }
}
