package com.belreto.en.RallaVikToDo.events;

import com.belreto.en.RallaVikToDo.model.Activity;

/**
 * Carries an Activity model.
 */
public class ActivityEvent {

    private Activity activity;
    /** The list row the activity was shown at, when the sender knows it. */
    public int position;

    public ActivityEvent(Activity activity){
        this.activity = activity;
    }

    public ActivityEvent(Activity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    public Activity getActivity() {
        return activity;
    }
}
