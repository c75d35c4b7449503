/*
 * Wraps one ActivityDetail; getInfo and getTask both return that same object, so callers may use
 * either name.
 */
package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.ActivityDetail;

/**
 * Carries an ActivityDetail.
 */
public class InfoEvent {

    private ActivityDetail info;

    public InfoEvent(ActivityDetail info){
        this.info = info;
    }

    public ActivityDetail getInfo() {
        return info;
    }

    public ActivityDetail getTask() {
        return info;
    }
}
