package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.Activity;

/**
 * Carries an Activity model.
 */
public class ActivityEvent {

    private Activity activity;

    public ActivityEvent(Activity activity){
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
