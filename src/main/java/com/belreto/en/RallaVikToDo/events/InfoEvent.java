package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.Activity4;

/**
 * Carries an Activity4.
 */
public class InfoEvent {

    private Activity4 info;

    public InfoEvent(Activity4 info){
        this.info = info;
    }

    public Activity4 getInfo() {
        return info;
    }

    public Activity4 getTask() {
        return info;
    }
}
