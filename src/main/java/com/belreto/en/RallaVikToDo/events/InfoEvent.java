package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.ActivityInfo;

/**
 * Carries an ActivityInfo.
 */
public class InfoEvent {

    private ActivityInfo info;

    public InfoEvent(ActivityInfo info){
        this.info = info;
    }

    public ActivityInfo getInfo() {
        return info;
    }
}
