/*
 * Event object carrying one string, set at construction and read by getValue.
 */
package com.belreto.en.RallaVikToDo.ui;

public class ActionChangedEvent {

    String value;

    public ActionChangedEvent(String data) {
        value = data;
    }
    public String getValue(){
        return value;
    }
}
