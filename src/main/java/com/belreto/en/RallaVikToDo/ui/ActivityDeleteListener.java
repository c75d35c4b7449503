/*
 * Click handler that turns a tap into an ActivityEvent on the default EventBus. The event carries
 * the activity and the list position captured when the listener was built, and whichever
 * subscriber is registered for ActivityEvent does the actual work.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.events.ActivityEvent;
import com.belreto.en.RallaVikToDo.model.Activity;

import org.greenrobot.eventbus.EventBus;

class ActivityDeleteListener implements View.OnClickListener {

    final CategoryAdapter.ActivityViewHolder holder;
    final Activity activity;
    final int position;

    ActivityDeleteListener(CategoryAdapter.ActivityViewHolder activityViewHolder, Activity activity, int position) {
        this.holder = activityViewHolder;
        this.activity = activity;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Posting is decoupled from the receiver, so if no subscriber is registered at click time,
        // no handler runs.
        EventBus.getDefault().post(new ActivityEvent(activity, position));
    }
}
